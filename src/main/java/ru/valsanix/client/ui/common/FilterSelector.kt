/*
 * Gives one text view of a group the selected look and all others the normal look. select() paints
 * the selected view with the selected background and white text, and every other view with the
 * normal background and black text.
 */
package ru.valsanix.client.ui.common

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.valsanix.client.R

class FilterSelector(
        private val context: Context
) {

    private val filters = mutableListOf<TextView>()

    fun add(vararg views: TextView) {
        // Clearing first means each add call replaces the group rather than extending it.
        filters.clear()
        filters.addAll(views)
    }

    fun select(selected: TextView) {

        // A view that is not in the group is never painted, yet all views in the group are still
        // reset to normal.
        filters.forEach { view ->

            if (view == selected) {
                view.setBackgroundResource(R.drawable.bg_filter_selected)
                view.setTextColor(
                        ContextCompat.getColor(context, android.R.color.white)
                )
            } else {
                view.setBackgroundResource(R.drawable.bg_filter_normal)
                view.setTextColor(
                        ContextCompat.getColor(context, android.R.color.black)
                )
            }
        }
    }
}
