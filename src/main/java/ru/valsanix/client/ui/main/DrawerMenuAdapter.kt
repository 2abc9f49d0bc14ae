/*
 * Feeds drawer menu rows into a RecyclerView, with one highlighted row, an optional counter badge
 * and icons loaded in the background. submitList replaces every item and resets the highlight to
 * the first row. bind fills a row, clears its old icon and starts an IO coroutine that loads the
 * new icon. The result is applied on the main thread only if the holder still shows that item. A
 * click moves the highlight by refreshing the old and new positions, then passes the item to
 * onClick.
 */
package ru.valsanix.client.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valsanix.client.databinding.ItemDrawerMenuBinding
import ru.valsanix.client.network.IconLoader

class DrawerMenuAdapter(
    private val onClick: (DrawerMenuItem) -> Unit
) : RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder>() {

    private val items = mutableListOf<DrawerMenuItem>()
    /**
     * Index of the highlighted row. It starts at 0 and submitList resets it to 0, even for an
     * empty list.
     */
    private var selectedPosition = 0

    fun submitList(list: List<DrawerMenuItem>) {
        items.clear()
        items.addAll(list)
        selectedPosition = 0
        // Full refresh, since the whole list was replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDrawerMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(
        private val binding: ItemDrawerMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DrawerMenuItem, selected: Boolean) {

            binding.txtTitle.text = item.title

            // A badge appears only for positive counts; zero or negative counts hide it.
            if (item.counter > 0) {
                binding.txtCounter.visibility = View.VISIBLE
                binding.txtCounter.text = item.counter.toString()
            } else {
                binding.txtCounter.visibility = View.GONE
            }

            binding.root.isSelected = selected

            // Cleared first so a recycled holder does not keep showing the previous row's icon
            // while the new one loads.
            binding.imgIcon.setImageDrawable(null)

            if (!item.icon.isNullOrBlank()) {
                // Load the icon off the main thread, then set it only if the holder is still bound to this item
                CoroutineScope(Dispatchers.IO).launch {
                    val bitmap = IconLoader.load(item.icon)
                    withContext(Dispatchers.Main) {
                        // The check uses data class equality, so an equal item at the same
                        // position also accepts the bitmap.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION && items.getOrNull(bindingAdapterPosition) == item) {
                            binding.imgIcon.setImageBitmap(bitmap)
                        }
                    }
                }
            }

            binding.root.setOnClickListener {
                // Both rows are rebound so the highlight moves, for example from row 0 to row 3
                // redraws rows 0 and 3.
                val oldPosition = selectedPosition
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                onClick(item)
            }
        }
    }
}
