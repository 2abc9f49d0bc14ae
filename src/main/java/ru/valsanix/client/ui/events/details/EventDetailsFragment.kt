/*
 * Shows one EventItem passed in the fragment arguments and, while its status is 0, offers a single
 * button that changes it to 1. onViewCreated binds the view, fills the card and button row in
 * showEvent, then wires the button to changeStatus. changeStatus calls the repository in the
 * view's lifecycle scope. On success it shows the message, sends an EventsUpdated event, calls
 * refresh on the counter updater and pops the back stack. On error it re-enables the button for a
 * retry.
 */
package ru.valsanix.client.ui.events.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentEventDetailsBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.events.EventItem
import ru.valsanix.client.repository.EventsRepository
import ru.valsanix.client.utils.DateFormatter

class EventDetailsFragment : Fragment(R.layout.fragment_event_details) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentEventDetailsBinding? = null
    private val repository = EventsRepository()

    /**
     * Throws if used outside the view lifecycle, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Deserialized once, on first access. requireArguments throws unless the fragment was built by
     * newInstance or given ARG_EVENT some other way.
     */
    private val event: EventItem by lazy {
        requireArguments().getSerializable(ARG_EVENT) as EventItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEventDetailsBinding.bind(view)

        showEvent()
        setupButtons()
    }

    private fun showEvent() {
        binding.card.txtType.text = event.type
        if (event.user.isBlank()) {
            binding.card.txtUser.visibility = View.GONE
        } else {
            binding.card.txtUser.visibility = View.VISIBLE
            binding.card.txtUser.text = event.user
        }
        binding.card.txtDate.text = DateFormatter.formatDate(event.date)

        binding.buttons.btnThirdAction.visibility = View.GONE

        // Keeps only the first five characters, so "14:30:00" becomes "14:30". Shorter strings are
        // shown unchanged.
        binding.card.txtTime.text =
            if (event.time.length >= 5) {
                event.time.substring(0, 5)
            } else {
                event.time
            }

        // Only status 0 gets an action. The primary button is stretched to full width because it
        // is the only visible button in the row.
        if (event.status == 0) {
            binding.buttons.root.visibility = View.VISIBLE
            binding.buttons.btnPrimaryAction.text = "Отметить как просмотренное"
            binding.buttons.btnSecondaryAction.visibility = View.GONE
            val params =
                binding.buttons.btnPrimaryAction.layoutParams as LinearLayout.LayoutParams
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            params.weight = 0f
            params.marginEnd = 0
            binding.buttons.btnPrimaryAction.layoutParams = params
        } else {
            binding.buttons.root.visibility = View.GONE
        }
    }

    private fun setupButtons() {
        binding.buttons.btnPrimaryAction.setOnClickListener {
            changeStatus()
        }
    }

    private fun changeStatus() {
        // Ignores taps while a request is in flight (button disabled) and for events whose status
        // is no longer 0.
        if (event.status != 0 || !binding.buttons.btnPrimaryAction.isEnabled) return

        binding.buttons.btnPrimaryAction.isEnabled = false

        // The view's lifecycle scope cancels this coroutine when the view is destroyed, so the
        // result is not applied to a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.changeStatus(event.id, 1)) {
                is Result.Success -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    AppEvents.send(AppEvents.Event.EventsUpdated)
                    ServiceLocator.counterUpdater().refresh()
                    // After success the screen closes, so the button is left disabled.
                    parentFragmentManager.popBackStack()
                }

                is Result.Error -> {
                    // Re-enabled so the user can retry after a failure.
                    binding.buttons.btnPrimaryAction.isEnabled = true
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val ARG_EVENT = "event"

        /**
         * Stores the item under ARG_EVENT, which the lazy event property reads back.
         */
        fun newInstance(item: EventItem): EventDetailsFragment {
            val fragment = EventDetailsFragment()

            fragment.arguments = Bundle().apply {
                putSerializable(ARG_EVENT, item)
            }

            return fragment
        }
    }
}
