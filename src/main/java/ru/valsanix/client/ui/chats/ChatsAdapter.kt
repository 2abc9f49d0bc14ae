/*
 * Lists chats with ListAdapter, which diffs each submitted list by chat id and content and updates
 * only the rows that changed. Each row shows the dialog number, the opening date and time, a label
 * for status 0, and a preview of the last messages through its own nested ChatMessagesAdapter. A
 * tap passes the bound chat to onClick.
 */
package ru.valsanix.client.ui.chats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemChatBinding
import ru.valsanix.client.model.chats.ChatItem
import ru.valsanix.client.utils.DateFormatter

class ChatsAdapter(
    private val onClick: ((ChatItem) -> Unit)? = null
) : ListAdapter<ChatItem, ChatsAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: ItemChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and refilled on each bind, so a recycled row reuses its inner
         * adapter.
         */
        private val messagesAdapter = ChatMessagesAdapter()

        init {
            binding.recyclerMessages.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerMessages.adapter = messagesAdapter
            // Turned off so the inner list does not scroll on its own inside the outer one.
            binding.recyclerMessages.isNestedScrollingEnabled = false
        }

        fun bind(item: ChatItem) {
            binding.txtChatId.text = "Диалог №${item.id}"
            binding.txtOpen.text = "Открыт ${DateFormatter.formatDate(item.date)} в ${item.time.take(5)}"
            binding.txtStatus.visibility = if (item.status == 0) View.VISIBLE else View.GONE
            // The preview shows the latest messages only.
            messagesAdapter.submitList(item.chat.takeLast(2))
            // Set again on every bind, so a recycled row reports the chat it now shows; with no
            // onClick, a tap does nothing.
            binding.root.setOnClickListener { onClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<ChatItem>() {
        override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
    }
}
