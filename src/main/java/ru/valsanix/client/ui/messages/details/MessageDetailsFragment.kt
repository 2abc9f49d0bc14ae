/*
 * Shows a single message passed in as fragment arguments and lets the user move it between numeric
 * statuses 0–4 or delete it. showMessage fills the card and chooses which action buttons are
 * visible from the status, and setupButtons maps each button to a target status using the same
 * status cases. changeStatus and deleteMessage share one flow: they disable the buttons, call the
 * repository in the view's coroutine scope, and on success refresh counters, broadcast
 * MessagesUpdated and pop back. On error they re-enable the buttons so the action can be retried.
 */
package ru.valsanix.client.ui.messages.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentMessageDetailsBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.messages.MessageItem
import ru.valsanix.client.repository.MessagesRepository
import ru.valsanix.client.utils.DateFormatter

class MessageDetailsFragment : Fragment(R.layout.fragment_message_details) {

    private var _binding: FragmentMessageDetailsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; touching it outside that window throws.
     */
    private val binding get() = _binding!!

    private val repository = MessagesRepository()
    /**
     * Read on first use from the Bundle built by newInstance, so creating the fragment any other
     * way makes requireArguments throw.
     */
    private val message: MessageItem by lazy {
        requireArguments().getSerializable(ARG_MESSAGE) as MessageItem
    }
    /**
     * True while a repository call is pending; it blocks a second action from starting before the
     * first finishes.
     */
    private var actionInProgress: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMessageDetailsBinding.bind(view)

        showMessage()
        setupButtons()
    }

    private fun showMessage() {
        binding.card.txtName.text = message.name
        binding.card.txtDescription.text = message.description
        binding.card.txtEmail.text = message.email
        binding.card.txtPhone.text = message.phone
        binding.card.txtDate.text = DateFormatter.formatDate(message.date)
        // Keeps only the first five characters, e.g. "14:30:00" becomes "14:30", and shorter
        // strings are shown unchanged.
        binding.card.txtTime.text = message.time.let { t ->
            if (t.length >= 5) t.substring(0, 5) else t
        }

        val primary = binding.buttons.btnPrimaryAction
        val secondary = binding.buttons.btnSecondaryAction
        val third = binding.buttons.btnThirdAction
        val trash = binding.btnTrashAction

        // Everything is hidden first so that each status case below only has to switch on the
        // buttons it uses.
        binding.buttons.root.isVisible = true
        primary.isVisible = false
        secondary.isVisible = false
        third.isVisible = false
        trash.isVisible = false

        // Any status outside 0–4 hides the whole button group, and the click handlers then do
        // nothing for it.
        when (message.status) {
            0 -> {
                primary.text = "Отметить как прочитанное"
                secondary.text = "В спам"
                third.text = "В архив"
                primary.isVisible = true
                secondary.isVisible = true
                third.isVisible = true
                trash.isVisible = true
            }
            1 -> {
                primary.text = "В спам"
                secondary.text = "В архив"
                third.text = "В корзину"
                primary.isVisible = true
                secondary.isVisible = true
                third.isVisible = true
            }
            // Statuses 2 and 3 share a single button, which moves the message to status 4.
            2, 3 -> {
                primary.text = "В корзину"
                primary.isVisible = true
            }
            // At status 4 the primary button opens a confirmation dialog instead of changing the
            // status.
            4 -> {
                primary.text = "Удалить"
                primary.isVisible = true
            }
            else -> binding.buttons.root.isVisible = false
        }
    }

    private fun setupButtons() {
        // These cases must stay in step with showMessage: a visible button whose status has no
        // branch here does nothing, e.g. status 0 sends primary to 1, secondary to 2 and third to
        // 3.
        binding.buttons.btnPrimaryAction.setOnClickListener {
            when (message.status) {
                0 -> changeStatus(1)
                1 -> changeStatus(2)
                2, 3 -> changeStatus(4)
                4 -> confirmDeleteMessage()
            }
        }

        binding.buttons.btnSecondaryAction.setOnClickListener {
            when (message.status) {
                0 -> changeStatus(2)
                1 -> changeStatus(3)
            }
        }

        binding.buttons.btnThirdAction.setOnClickListener {
            when (message.status) {
                0 -> changeStatus(3)
                1 -> changeStatus(4)
            }
        }

        binding.btnTrashAction.setOnClickListener {
            // The trash button is shown only for status 0, so it acts only then and moves the
            // message to 4.
            if (message.status == 0) changeStatus(4)
        }
    }

    private fun setActionsEnabled(enabled: Boolean) {
        // The flag is the inverse of enabled, so disabling the buttons also starts the guard.
        actionInProgress = !enabled

        binding.buttons.btnPrimaryAction.isEnabled = enabled
        binding.buttons.btnSecondaryAction.isEnabled = enabled
        binding.buttons.btnThirdAction.isEnabled = enabled
        binding.btnTrashAction.isEnabled = enabled
    }

    private fun changeStatus(status: Int) {
        // Stops repeated taps from sending overlapping requests.
        if (actionInProgress) return
        setActionsEnabled(false)

        // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before the call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.changeStatus(message.id, status)) {
                is Result.Error -> {
                    setActionsEnabled(true)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }

                is Result.Success -> {
                    // On success the buttons stay disabled, because the screen is popped
                    // immediately afterwards.
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    ServiceLocator.counterUpdater().refresh()
                    AppEvents.send(AppEvents.Event.MessagesUpdated)
                    // Возврат назад
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun confirmDeleteMessage() {
        if (actionInProgress) return
        // Asks for confirmation only at status 4, the only status where deletion is offered.
        if (message.status != 4) return

        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Удалить сообщение?")
            .setMessage("Сообщение будет удалено без возможности восстановления.")
            .setNegativeButton("Отмена", null)
            .setPositiveButton("Удалить") { _, _ ->
                deleteMessage()
            }
            .show()
    }

    private fun deleteMessage() {
        // Both checks are repeated here because the dialog's positive button may be pressed after
        // another action has already started.
        if (actionInProgress) return
        if (message.status != 4) return

        setActionsEnabled(false)

        viewLifecycleOwner.lifecycleScope.launch {
            // Follows the same error and success handling as changeStatus, but calls delete
            // instead.
            when (val result = repository.delete(message.id)) {
                is Result.Error -> {
                    setActionsEnabled(true)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }

                is Result.Success -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    ServiceLocator.counterUpdater().refresh()
                    AppEvents.send(AppEvents.Event.MessagesUpdated)
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding onto destroyed views while it
        // sits on the back stack.
        _binding = null
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        /**
         * Stores the item under ARG_MESSAGE, which is the key the lazy message property reads.
         */
        fun newInstance(item: MessageItem): MessageDetailsFragment {
            return MessageDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MESSAGE, item)
                }
            }
        }
    }
}
