/*
 * Renders MessageItem rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one using DiffCallback. Each bind fills name and description and hides a
 * blank email or phone. It formats the date, shortens the time and shows the status view only for
 * status 0. Row taps go to the optional onClick.
 */
package ru.valsanix.client.ui.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemMessageBinding
import ru.valsanix.client.model.messages.MessageItem
import ru.valsanix.client.utils.DateFormatter

/**
 * When onClick is null, tapping a row does nothing.
 */
class MessagesAdapter(
    private val onClick: ((MessageItem) -> Unit)? = null
) : ListAdapter<MessageItem, MessagesAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(
        private val binding: ItemMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MessageItem) {

            binding.txtName.text = item.name
            binding.txtDescription.text = item.description

            // Email
            if (item.email.isBlank()) {
                // Visibility is set in both branches because holders are reused. Setting it in
                // only one branch would carry a previous row's state over. Text is updated only
                // when the view is shown.
                binding.txtEmail.visibility = View.GONE
            } else {
                binding.txtEmail.visibility = View.VISIBLE
                binding.txtEmail.text = item.email
            }

            // Phone
            if (item.phone.isBlank()) {
                binding.txtPhone.visibility = View.GONE
            } else {
                binding.txtPhone.visibility = View.VISIBLE
                binding.txtPhone.text = item.phone
            }

            // Дата в нормальном формате
            binding.txtDate.text = DateFormatter.formatDate(item.date)

            // Время
            binding.txtTime.text = item.time.take(5)

            // Статус: показываем только если статус = 0
            binding.txtStatus.visibility =
                if (item.status == 0) View.VISIBLE else View.GONE

            // Replaced on every bind so the listener captures the item currently shown, not one
            // from an earlier position.
            binding.root.setOnClickListener {
                onClick?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            // Matching by id lets a row whose fields changed be treated as an update of the same
            // row. areContentsTheSame then uses MessageItem's equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            return oldItem == newItem
        }
    }
}
