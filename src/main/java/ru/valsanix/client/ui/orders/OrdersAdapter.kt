/*
 * Lists orders with ListAdapter, which diffs submitted lists by order id and data-class equality
 * and rebinds only the rows that changed. Each row shows the number, name, price, date and time,
 * and a tap passes the bound order to onClick. formatPrice, declared here at top level, also
 * formats goods prices.
 */
package ru.valsanix.client.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import ru.valsanix.client.databinding.ItemOrderBinding
import ru.valsanix.client.model.orders.OrderItem
import ru.valsanix.client.utils.DateFormatter

class OrdersAdapter(
    private val onClick: ((OrderItem) -> Unit)? = null
) : ListAdapter<OrderItem, OrdersAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: ItemOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderItem) {
            binding.txtOrderId.text = "Заказ №${item.id}"
            binding.txtName.text = item.name
            // The pattern has no fraction digits, so DecimalFormat rounds half-even to whole
            // roubles: 1234.5 shows as "1 234 ₽" and 1235.5 as "1 236 ₽".
            binding.txtPrice.text = formatPrice(item.price)
            binding.txtDate.text = DateFormatter.formatDate(item.date)
            // Keeps the first five characters, which are the hours and minutes of an HH:mm:ss
            // string.
            binding.txtTime.text = item.time.take(5)
            // Only new orders show the status label.
            binding.txtStatus.visibility = if (item.status == 0) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<OrderItem>() {
        /**
         * The same id means the same row; any changed field, goods included, makes
         * areContentsTheSame false, and the row is rebound.
         */
        override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem) = oldItem == newItem
    }
}

/**
 * The pattern groups by thousands, and commas become spaces, e.g. 1234567 becomes "1 234 567 ₽".
 * The replace changes nothing where the locale's grouping separator is not a comma.
 */
fun formatPrice(price: Double): String =
    "${DecimalFormat("#,###").format(price).replace(',', ' ')} ₽"
