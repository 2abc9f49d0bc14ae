/*
 * Shows the goods of one order in a RecyclerView: submitList replaces the whole list and redraws
 * every row. Each row shows the name, an optional barcode, the count and the price.
 */
package ru.valsanix.client.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.valsanix.client.databinding.ItemOrderGoodBinding
import ru.valsanix.client.model.orders.OrderGoodItem

class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

    private val items = mutableListOf<OrderGoodItem>()

    fun submitList(list: List<OrderGoodItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemOrderGoodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderGoodItem) {
            binding.txtName.text = item.name
            // A blank barcode hides its view with GONE, so the row closes the gap; any other value
            // shows it.
            binding.txtBarcode.visibility = if (item.barcode.isBlank()) View.GONE else View.VISIBLE
            binding.txtBarcode.text = item.barcode
            // For example, a count of 3 is shown as "3 шт.".
            binding.txtCount.text = "${item.count} шт."
            // formatPrice is the top-level function declared in OrdersAdapter.kt of this package.
            binding.txtPrice.text = formatPrice(item.price)
        }
    }
}
