/*
 * Shows one chat dialog with its messages and lets the user move it through statuses, reply to it
 * or delete it for good. The chat comes in through the argument bundle built by newInstance and is
 * read lazily. onViewCreated binds the view, fills the message list, sets the texts and visible
 * buttons from chat.status, then wires the click handlers. Each network action runs in the view
 * lifecycle scope through ChatsRepository, guarded by the shared actionInProgress flag that also
 * disables the action and send buttons. On success it refreshes the counters, sends ChatsUpdated
 * and pops this fragment off the back stack; on error it re-enables the buttons and shows the
 * message.
 */
package ru.valsanix.client.ui.chats.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentChatDetailsBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.chats.ChatItem
import ru.valsanix.client.repository.ChatsRepository
import ru.valsanix.client.session.SessionManager
import ru.valsanix.client.ui.chats.ChatMessagesAdapter

class ChatDetailsFragment : Fragment(R.layout.fragment_chat_details) {

    /**
     * requireArguments throws if the fragment has no arguments, so instances must come from
     * newInstance; the item is read back with getSerializable, so ChatItem has to be stored as a
     * Serializable by bundleOf.
     */
    private val chat: ChatItem by lazy {
        requireArguments().getSerializable(ARG_CHAT) as ChatItem
    }

    private var _binding: FragmentChatDetailsBinding? = null
    /**
     * Throws between onDestroyView and the next onViewCreated; code that may run outside that
     * window uses _binding instead.
     */
    private val binding get() = _binding!!

    private val sessionManager: SessionManager by lazy {
        ServiceLocator.sessionManager()
    }

    private val repository = ChatsRepository()

    private lateinit var messagesAdapter: ChatMessagesAdapter

    /**
     * Set when a request starts and cleared only on error or in onDestroyView; on success it stays
     * set, so the buttons stay disabled while the fragment is popped.
     */
    private var actionInProgress = false

    companion object {
        private const val ARG_CHAT = "chat"

        fun newInstance(item: ChatItem): ChatDetailsFragment {
            return ChatDetailsFragment().apply {
                arguments = bundleOf(ARG_CHAT to item)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentChatDetailsBinding.bind(view)

        setupMessages()
        showChat()
        setupButtons()
        setupReply()
    }

    private fun setActionInProgress(
        inProgress: Boolean
    ) {
        actionInProgress = inProgress

        // Uses the nullable backing field, so after onDestroyView these lines do nothing instead
        // of throwing.
        _binding?.buttons?.btnPrimaryAction?.isEnabled = !inProgress

        _binding?.buttons?.btnSecondaryAction?.isEnabled = !inProgress

        _binding?.buttons?.btnThirdAction?.isEnabled = !inProgress

        _binding?.btnSendReply?.isEnabled = !inProgress
    }

    private fun showChat() {
        binding.card.txtChatId.text = "Диалог №${chat.id}"

        binding.card.txtOpen.text =
            "Открыт ${formatDate(chat.date)} в ${chat.time}"

        binding.editReply.setText("")

        // Everything is hidden first, so a status outside 0..3 leaves no action buttons showing;
        // only the branches below show them again.
        binding.buttons.root.isVisible = false
        binding.buttons.btnPrimaryAction.isVisible = false
        binding.buttons.btnSecondaryAction.isVisible = false
        binding.buttons.btnThirdAction.isVisible = false

        // Status: 0 - new, 1 - read, 2 - archived, 3 - in trash
        when (chat.status) {
            0 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = true

                binding.buttons.btnPrimaryAction.text = "Отметить как прочитанное"
                binding.buttons.btnSecondaryAction.text = "Отправить в корзину"
            }

            1 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = true

                binding.buttons.btnPrimaryAction.text = "Отправить в архив"
                binding.buttons.btnSecondaryAction.text = "Отправить в корзину"
            }

            2 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = false

                binding.buttons.btnPrimaryAction.text = "Отправить в корзину"

                // The third action button is never shown by any branch.
                makePrimaryButtonFullWidth()
            }

            3 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = false

                binding.buttons.btnPrimaryAction.text = "Удалить"

                makePrimaryButtonFullWidth()
            }
        }

        // Replies are hidden only for chats in the trash; every other status, including unknown
        // ones, keeps the reply field.
        if (chat.status == 3) {
            binding.editReply.isVisible = false
            binding.btnSendReply.isVisible = false
        } else {
            binding.editReply.isVisible = true
            binding.btnSendReply.isVisible = true
        }
    }

    private fun setupMessages() {
        messagesAdapter = ChatMessagesAdapter()

        binding.card.recyclerMessages.layoutManager =
            LinearLayoutManager(requireContext())

        binding.card.recyclerMessages.adapter = messagesAdapter

        binding.card.recyclerMessages.isNestedScrollingEnabled = false

        // The message list is submitted once; it is not reloaded after a reply because the
        // fragment closes on success.
        messagesAdapter.submitList(chat.chat)
    }

    private fun setupButtons() {
        binding.buttons.btnPrimaryAction.setOnClickListener {
            // Status is read at click time; the primary button moves the chat one step forward: 0
            // to 1, 1 to 2, 2 to 3, and at 3 asks to delete.
            when (chat.status) {
                0 -> changeStatus(1)
                1 -> changeStatus(2)
                2 -> changeStatus(3)
                3 -> confirmDeleteChat()
            }
        }

        binding.buttons.btnSecondaryAction.setOnClickListener {
            when (chat.status) {
                // New or read chats go straight to the trash; for other statuses the button is
                // hidden and a click does nothing.
                0, 1 -> changeStatus(3)
            }
        }
    }

    private fun setupReply() {
        binding.btnSendReply.setOnClickListener {
            // A null text becomes an empty string and is trimmed, so input of only spaces is
            // rejected and surrounding whitespace is not sent.
            val text = binding.editReply.text
                ?.toString()
                ?.trim()
                .orEmpty()

            if (text.isBlank()) {
                binding.editReply.error = "Введите сообщение"
                return@setOnClickListener
            }

            binding.editReply.error = null

            sendReply(text)
        }
    }

    private fun sendReply(
        message: String
    ) {
        // Ignores a second tap while any request of this fragment is still running.
        if (actionInProgress) {
            return
        }

        val user = sessionManager.getUser()

        // Returns before the flag is set, so the buttons stay enabled after this toast.
        if (user == null) {
            Toast.makeText(
                requireContext(),
                "Пользователь не авторизован",
                Toast.LENGTH_LONG
            ).show()

            return
        }

        setActionInProgress(true)

        // Runs in the view lifecycle scope, so the coroutine is cancelled if the view is destroyed
        // before the repository returns.
        viewLifecycleOwner.lifecycleScope.launch {
            when (
                val result = repository.addMessage(
                    chat.id,
                    user.id,
                    message
                )
            ) {
                is Result.Error -> {
                    setActionInProgress(false)

                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Result.Success -> {
                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Refreshes the counters and tells other screens the chat list changed before
                    // leaving, since this screen's copy of the chat is now out of date.
                    ServiceLocator.counterUpdater().refresh()
                    AppEvents.send(AppEvents.Event.ChatsUpdated)

                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun changeStatus(newStatus: Int) {
        if (actionInProgress) {
            return
        }

        setActionInProgress(true)

        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.changeStatus(chat.id, newStatus)) {
                is Result.Error -> {
                    setActionInProgress(false)

                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Result.Success -> {
                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_SHORT
                    ).show()

                    ServiceLocator.counterUpdater().refresh()
                    AppEvents.send(AppEvents.Event.ChatsUpdated)

                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun confirmDeleteChat() {
        // Deletion is allowed only from the trash; the same check is repeated in deleteChat
        // because the dialog button can be pressed later.
        if (actionInProgress || chat.status != 3) {
            return
        }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Удалить диалог №${chat.id}?")
            .setMessage("Диалог и все сообщения будут удалены без возможности восстановления.")
            .setNegativeButton("Отмена", null)
            .setPositiveButton("Удалить") { _, _ ->
                deleteChat()
            }
            .show()
    }

    private fun deleteChat() {
        // Guards again because the dialog's positive button calls this after the dialog was built,
        // when a request may have started in the meantime.
        if (actionInProgress || chat.status != 3) {
            return
        }

        setActionInProgress(true)

        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.delete(chat.id)) {
                is Result.Error -> {
                    setActionInProgress(false)

                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Result.Success -> {
                    Toast.makeText(
                        requireContext(),
                        result.message,
                        Toast.LENGTH_SHORT
                    ).show()

                    ServiceLocator.counterUpdater().refresh()
                    AppEvents.send(AppEvents.Event.ChatsUpdated)

                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun makePrimaryButtonFullWidth() {
        val params =
            binding.buttons.btnPrimaryAction.layoutParams as LinearLayout.LayoutParams

        // Weight 0 stops the layout from sharing width by weight, so MATCH_PARENT takes effect;
        // the end margin is cleared so the button reaches the edge.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.weight = 0f
        params.marginEnd = 0

        binding.buttons.btnPrimaryAction.layoutParams = params
    }

    // Turns "yyyy-MM-dd..." into "dd.MM.yyyy"
    private fun formatDate(
        date: String
    ): String {
        // Strings shorter than 10 characters or without a dash are shown as they are; otherwise
        // the text is split on every dash and the first three pieces are joined in reverse order
        // with dots, and any text after the day stays in the third piece.
        if (date.length < 10 || !date.contains("-")) {
            return date
        }

        val parts = date.split("-")

        return "${parts[2]}.${parts[1]}.${parts[0]}"
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is dropped so the fragment keeps no reference to the destroyed view, and the
        // flag is reset so a recreated view starts with its buttons usable.
        _binding = null

        actionInProgress = false
    }
}
