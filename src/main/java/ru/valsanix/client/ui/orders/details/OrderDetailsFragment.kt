/*
 * Shows one order, passed in as a serialized argument, and lets the user move it to another
 * status. onViewCreated binds the view, fills the goods list, renders the order card and wires up
 * the action buttons. Which buttons appear, and their labels, depend on the order's status code,
 * and each click maps that code to a target status. A status change disables all three buttons and
 * calls the repository in the view's lifecycle scope. On success it broadcasts an orders-updated
 * event, refreshes counters and leaves the screen; on error it re-enables the buttons and shows
 * the message.
 */
package ru.valsanix.client.ui.orders.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentOrderDetailsBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.orders.OrderItem
import ru.valsanix.client.repository.OrdersRepository
import ru.valsanix.client.ui.orders.GoodsAdapter
import ru.valsanix.client.ui.orders.formatPrice
import ru.valsanix.client.utils.DateFormatter

class OrderDetailsFragment : Fragment(R.layout.fragment_order_details) {

    private var _binding: FragmentOrderDetailsBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private val binding get() = _binding!!
    private val repository = OrdersRepository()

    /**
     * Read once, on first access, from the arguments set by newInstance, and never refreshed; this
     * holds because a successful status change leaves the screen instead of redrawing it.
     */
    private val order by lazy {
        requireArguments().getSerializable(ARG_ORDER) as OrderItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before the three setup calls, since each of them reads it.
        _binding = FragmentOrderDetailsBinding.bind(view)
        setupGoods()
        showOrder()
        setupButtons()
    }

    private fun showOrder() {
        binding.card.txtOrderId.text = "Заказ №${order.id}"

        // Only status 1 gets a badge: success 0 gives the first label and success 1 the second,
        // while any other status or success value hides the badge.
        val statusText = when {
            order.status == 1 && order.success == 0 -> "Выполнен"
            order.status == 1 && order.success == 1 -> "Не выполнен"
            else -> null
        }
        binding.card.txtStatus.isVisible = statusText != null
        if (statusText != null) {
            binding.card.txtStatus.text = statusText
            binding.card.txtStatus.backgroundTintList = ColorStateList.valueOf(
                when (order.success) {
                    0 -> Color.rgb(46, 125, 50)
                    1 -> Color.rgb(198, 40, 40)
                    else -> Color.rgb(198, 40, 40)
                }
            )
        }

        binding.card.txtName.text = order.name
        binding.card.txtDelivery.text = order.delivery

        // Blank contacts or description hide their row instead of showing empty text.
        if (order.contacts.isBlank()) {
            binding.card.txtContacts.isVisible = false
        } else {
            binding.card.txtContacts.isVisible = true
            binding.card.txtContacts.text = cleanText(order.contacts)
        }

        if (order.description.isBlank()) {
            binding.card.txtDescription.isVisible = false
        } else {
            binding.card.txtDescription.isVisible = true
            binding.card.txtDescription.text = cleanText(order.description)
        }

        binding.card.txtPrice.text = formatPrice(order.price)
        binding.card.txtPayment.text = cleanText(order.payment)

        // A null or zero user id hides the user row.
        if (order.user != null && order.user != 0) {
            binding.card.txtUser.isVisible = true
            binding.card.txtUser.text = "Пользователь: ${order.user}"
        } else {
            binding.card.txtUser.isVisible = false
        }

        binding.card.txtDate.text = DateFormatter.formatDate(order.date)
        // Keeps the first five characters, so 14:30:00 becomes 14:30; shorter strings are shown
        // unchanged.
        binding.card.txtTime.text = if (order.time.length >= 5) order.time.substring(0, 5) else order.time

        // All buttons are reset to hidden first, so only the status branch below decides what
        // appears.
        binding.buttons.root.isVisible = false

        binding.buttons.btnPrimaryAction.isVisible = false
        binding.buttons.btnSecondaryAction.isVisible = false
        binding.buttons.btnThirdAction.isVisible = false

        // Status 0 shows all three actions and status 2 shows primary and third; any other status
        // hides the whole button panel.
        when (order.status) {
            0 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = true
                binding.buttons.btnThirdAction.isVisible = true
                binding.buttons.btnPrimaryAction.text = "Отправить в работу"
                binding.buttons.btnSecondaryAction.text = "Выполнен — в архив"
                binding.buttons.btnThirdAction.text = "Не выполнен — в архив"
            }

            2 -> {
                binding.buttons.root.isVisible = true
                binding.buttons.btnPrimaryAction.isVisible = true
                binding.buttons.btnSecondaryAction.isVisible = false
                binding.buttons.btnThirdAction.isVisible = true
                binding.buttons.btnPrimaryAction.text = "Выполнен — в архив"
                binding.buttons.btnThirdAction.text = "Не выполнен — в архив"
            }

            else -> {
                binding.buttons.root.isVisible = false
            }
        }
    }

    private fun setupButtons() {
        // Primary maps status 0 to 2 and status 2 to 1, matching the labels set in showOrder;
        // other statuses do nothing.
        binding.buttons.btnPrimaryAction.setOnClickListener {
            when (order.status) {
                0 -> changeStatus(2)
                2 -> changeStatus(1)
            }
        }

        binding.buttons.btnSecondaryAction.setOnClickListener {
            if (order.status == 0) changeStatus(1)
        }

        binding.buttons.btnThirdAction.setOnClickListener {
            // The third action sends status 3 from either status 0 or status 2.
            if (order.status == 0 || order.status == 2) changeStatus(3)
        }
    }

    private fun setupGoods() {
        val adapter = GoodsAdapter()
        binding.card.recyclerGoods.layoutManager = LinearLayoutManager(requireContext())
        binding.card.recyclerGoods.adapter = adapter
        binding.card.recyclerGoods.isNestedScrollingEnabled = false
        adapter.submitList(order.goods)
    }

    private fun changeStatus(newStatus: Int) {
        // The primary button's enabled state serves as the in-flight flag: all three buttons are
        // disabled together, so a second tap during a request returns here.
        if (!binding.buttons.btnPrimaryAction.isEnabled) return

        binding.buttons.btnPrimaryAction.isEnabled = false
        binding.buttons.btnSecondaryAction.isEnabled = false
        binding.buttons.btnThirdAction.isEnabled = false

        // Running in the view's lifecycle scope cancels the request if the view is destroyed, so
        // the result branches never touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.changeStatus(order.id, newStatus)) {
                is Result.Success -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    // Notifies listeners and refreshes counters before popping this screen, since
                    // the order shown here is now stale.
                    AppEvents.send(AppEvents.Event.OrdersUpdated)
                    ServiceLocator.counterUpdater().refresh()
                    parentFragmentManager.popBackStack()
                }

                is Result.Error -> {
                    // Re-enabling the buttons lifts the guard above, so the user can retry.
                    binding.buttons.btnPrimaryAction.isEnabled = true
                    binding.buttons.btnSecondaryAction.isEnabled = true
                    binding.buttons.btnThirdAction.isEnabled = true
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Turns the three br tag spellings into newlines, then trims, so a<br />b followed by a space
     * becomes a, a newline, then b.
     */
    private fun cleanText(text: String): String {
        return text
            .replace("<br />", "\n")
            .replace("<br/>", "\n")
            .replace("<br>", "\n")
            .trim()
    }

    companion object {
        private const val ARG_ORDER = "order"

        /**
         * The order travels as a Serializable argument under ARG_ORDER, which the lazy order
         * property casts back.
         */
        fun newInstance(item: OrderItem) =
            OrderDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ORDER, item)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view, while the fragment itself may live on in the
        // back stack.
        _binding = null
    }
}
