/*
 * Shows PhoneItem rows in a RecyclerView and diffs each submitted list so that only changed rows
 * rebind. onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item at that
 * position to ViewHolder.bind. bind fills in the row and attaches the optional click callback.
 */
package ru.valsanix.client.ui.phones

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemPhoneBinding
import ru.valsanix.client.model.phones.PhoneItem
import ru.valsanix.client.utils.DateFormatter

class PhonesAdapter(
    private val onClick: ((PhoneItem) -> Unit)? = null
) : ListAdapter<PhoneItem, PhonesAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: ItemPhoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PhoneItem) {
            binding.txtName.text = item.name
            // Each field's visibility is set both ways because a recycled row keeps whatever
            // visibility its previous item left.
            if (item.phone.isNotBlank()) {
                binding.txtPhone.visibility = View.VISIBLE
                binding.txtPhone.text = item.phone
            } else {
                binding.txtPhone.visibility = View.GONE
            }
            binding.txtDate.text = DateFormatter.formatDate(item.date)
            // Keeps the first five characters, so "14:35:20" shows as "14:35". Shorter strings
            // appear unchanged.
            binding.txtTime.text = if (item.time.length >= 5) item.time.substring(0, 5) else item.time
            // Only status 0 shows the status marker; every other value hides it.
            if (item.status == 0) binding.txtStatus.visibility = View.VISIBLE
            else binding.txtStatus.visibility = View.GONE
            // The listener is replaced on every bind so a recycled row reports its current item. A
            // null onClick makes taps do nothing.
            binding.root.setOnClickListener { onClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhoneBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<PhoneItem>() {
        /**
         * Matching ids mark the same row. Full equality then decides whether that row needs
         * rebinding.
         */
        override fun areItemsTheSame(oldItem: PhoneItem, newItem: PhoneItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PhoneItem, newItem: PhoneItem) = oldItem == newItem
    }
}
