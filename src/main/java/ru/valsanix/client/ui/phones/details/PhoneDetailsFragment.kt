/*
 * Shows one callback-request entry passed in as a serialized argument, and lets the user mark an
 * unread entry (status 0) as read or delete a read one (status 1). newInstance puts the item into
 * the arguments bundle, and onViewCreated binds the view, fills the card, then wires the single
 * primary button whose action depends on the status. Both actions disable the button while the
 * repository call runs and re-enable it on error. On success they refresh the counters, send
 * PhonesUpdated and pop the back stack.
 */
package ru.valsanix.client.ui.phones.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.launch

import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentPhoneDetailsBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.phones.PhoneItem
import ru.valsanix.client.repository.PhonesRepository
import ru.valsanix.client.utils.DateFormatter

class PhoneDetailsFragment : Fragment(R.layout.fragment_phone_details) {

    private var _binding: FragmentPhoneDetailsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    private val repository = PhonesRepository()

    /**
     * Read on first use, so the fragment must carry the ARG_PHONE argument; requireArguments
     * throws when there are no arguments at all.
     */
    private val phone by lazy {
        requireArguments().getSerializable(ARG_PHONE) as PhoneItem
    }

    companion object {
        private const val ARG_PHONE = "phone"

        fun newInstance(item: PhoneItem): PhoneDetailsFragment {
            val fragment = PhoneDetailsFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_PHONE, item)
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPhoneDetailsBinding.bind(view)

        showPhone()
        setupButtons()
    }

    private fun showPhone() {
        binding.card.txtName.text = phone.name

        // A blank number hides the row instead of showing an empty line.
        if (phone.phone.isBlank()) {
            binding.card.txtPhone.visibility = View.GONE
        } else {
            binding.card.txtPhone.visibility = View.VISIBLE
            binding.card.txtPhone.text = phone.phone
        }

        binding.card.txtDate.text = DateFormatter.formatDate(phone.date)
        binding.buttons.btnThirdAction.visibility = View.GONE
        // Keeps the first five characters, so "14:30:00" becomes "14:30"; a shorter value such as
        // "9:05" is shown unchanged.
        binding.card.txtTime.text = if (phone.time.length >= 5) phone.time.substring(0, 5) else phone.time
        binding.buttons.root.visibility = View.VISIBLE
        // The secondary and third buttons are hidden, so the primary one is stretched to full
        // width with no weight and no end margin.
        val params = binding.buttons.btnPrimaryAction.layoutParams as LinearLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.weight = 0f
        params.marginEnd = 0
        binding.buttons.btnPrimaryAction.layoutParams = params
        // Status 0 gets the mark-as-read label; any other status gets the delete label, which
        // matches the branch in setupButtons.
        if (phone.status == 0) {
            binding.buttons.btnPrimaryAction.text = "Отметить как прочитанное"
            binding.buttons.btnSecondaryAction.visibility = View.GONE
        } else {
            binding.buttons.btnPrimaryAction.text = "Удалить"
            binding.buttons.btnSecondaryAction.visibility = View.GONE
        }
    }

    private fun setupButtons() {
        binding.buttons.btnPrimaryAction.setOnClickListener {
            // Any non-zero status goes to the confirmation path, which acts only when the status
            // is exactly 1.
            if (phone.status == 0) {
                changeStatus()
            } else {
                confirmDeletePhone()
            }
        }
    }

    private fun changeStatus() {
        // The enabled check stops a second request from starting while one is still pending.
        if (phone.status != 0 || !binding.buttons.btnPrimaryAction.isEnabled) return
        binding.buttons.btnPrimaryAction.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Asks the repository to set status 1 (read) for this entry's id.
            when (val result = repository.changeStatus(phone.id, 1)) {
                is Result.Error -> {
                    // Re-enabling allows a retry; the return skips the counter refresh, the event
                    // and the navigation below.
                    binding.buttons.btnPrimaryAction.isEnabled = true
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                    return@launch
                }
                is Result.Success -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                }
            }
            // Reached only after Success, so counters and listeners update only when the change
            // was accepted.
            ServiceLocator.counterUpdater().refresh()
            AppEvents.send(AppEvents.Event.PhonesUpdated)
            parentFragmentManager.popBackStack()
        }
    }

    private fun confirmDeletePhone() {
        // Only shows the dialog; the positive button calls deletePhone, which checks again because
        // the button state can change while the dialog is open.
        if (!binding.buttons.btnPrimaryAction.isEnabled || phone.status != 1) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Удалить обратный звонок?")
            .setMessage("Заявка на обратный звонок будет удалена без возможности восстановления.")
            .setNegativeButton("Отмена", null)
            .setPositiveButton("Удалить") { _, _ ->
                deletePhone()
            }
            .show()
    }

    private fun deletePhone() {
        if (!binding.buttons.btnPrimaryAction.isEnabled || phone.status != 1) return
        binding.buttons.btnPrimaryAction.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.delete(phone.id)) {
                is Result.Error -> {
                    binding.buttons.btnPrimaryAction.isEnabled = true
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                    return@launch
                }
                is Result.Success -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                }
            }
            ServiceLocator.counterUpdater().refresh()
            AppEvents.send(AppEvents.Event.PhonesUpdated)
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no destroyed views while it sits on the
        // back stack.
        _binding = null
    }
}
