/*
 * Shows a chat's messages in a RecyclerView: submitList copies the given list and redraws
 * everything. Each row shows the author, their role, the text, the date and the time.
 */
package ru.valsanix.client.ui.chats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemChatMessageBinding
import ru.valsanix.client.model.chats.ChatMessageItem
import ru.valsanix.client.utils.DateFormatter

class ChatMessagesAdapter : RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder>() {

    private val items = mutableListOf<ChatMessageItem>()

    /**
     * Because the entries are copied, later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged rebinds all rows without diffing.
     */
    fun submitList(list: List<ChatMessageItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemChatMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChatMessageItem) {
            binding.txtUser.text = item.user
            // Any type other than "manager", including an unknown one, is labelled as client.
            binding.txtType.text = if (item.type == "manager") "Сотрудник" else "Клиент"
            binding.txtDescription.text = item.message
            binding.txtDate.text = DateFormatter.formatDate(item.date)
            // take(5) keeps hours and minutes: "14:05:33" becomes "14:05", and a shorter string is
            // shown whole.
            binding.txtTime.text = item.time.take(5)
        }
    }
}
