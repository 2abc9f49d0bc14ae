/*
 * Shows events in a RecyclerView with one ItemEventBinding row per entry. submitList replaces the
 * adapter's own list and redraws every row. onBindViewHolder then passes each item to its holder.
 * The holder fills the text fields, hides views that don't apply and attaches the optional click
 * callback.
 */
package ru.valsanix.client.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemEventBinding
import ru.valsanix.client.model.events.EventItem
import ru.valsanix.client.utils.DateFormatter

class EventsAdapter(
    private val onClick: ((EventItem) -> Unit)? = null
) : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {

    private val items = mutableListOf<EventItem>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after the next call.
     */
    fun submitList(list: List<EventItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = ItemEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EventItem) {

            binding.txtType.text = item.type

            // A blank user hides the view instead of leaving an empty line.
            if (item.user.isBlank()) {
                binding.txtUser.visibility = View.GONE
            } else {
                binding.txtUser.visibility = View.VISIBLE
                binding.txtUser.text = item.user
            }

            binding.txtDate.text =
                DateFormatter.formatDate(item.date)

            // Keeps the first five characters, so 14:30:00 becomes 14:30; shorter strings stay
            // whole.
            binding.txtTime.text =
                item.time.take(5)

            // The status marker shows only for status 0; any other value hides it.
            if (item.status == 0) {
                binding.txtStatus.visibility = View.VISIBLE
            } else {
                binding.txtStatus.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                onClick?.invoke(item)
            }
        }
    }
}
