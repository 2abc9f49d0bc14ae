/*
 * Binds dashboard tiles in a RecyclerView. Each holder shows the title, a subtitle only when it
 * has text, and a badge only for a positive counter. It loads the icon on the IO dispatcher in the
 * given scope and passes clicks to the callback. submitList swaps in a whole new list and redraws
 * every row.
 */
package ru.valsanix.client.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valsanix.client.databinding.ItemDashboardBinding
import ru.valsanix.client.network.IconLoader

class DashboardAdapter(
    private val scope: CoroutineScope,
    private val onClick: (DashboardItem) -> Unit
) : RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {

    private val items = mutableListOf<DashboardItem>()

    fun submitList(list: List<DashboardItem>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, so each visible tile rebinds and restarts its icon load.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {

        val binding = ItemDashboardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(
        private val binding: ItemDashboardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var loadJob: Job? = null

        fun bind(item: DashboardItem) {

            // A recycled holder may still be loading the icon of its earlier item. withContext
            // checks for cancellation when it is entered, so a job cancelled here does not reach
            // setImageBitmap.
            loadJob?.cancel()

            // Cleared so a reused view never shows the earlier item's icon while loading, or when
            // the new item has no icon.
            binding.imgIcon.setImageDrawable(null)

            binding.txtTitle.text = item.title

            // Subtitle
            if (item.subtitle.isBlank()) {
                binding.txtSubtitle.visibility = View.GONE
            } else {
                binding.txtSubtitle.visibility = View.VISIBLE
                binding.txtSubtitle.text = item.subtitle
            }

            // Counter
            if (item.counter > 0) {
                binding.txtCounter.visibility = View.VISIBLE
                binding.txtCounter.text = item.counter.toString()
            } else {
                binding.txtCounter.visibility = View.GONE
            }

            // Icon
            if (!item.icon.isNullOrBlank()) {

                // The icon loads on the IO dispatcher. This job is cancelled by the next bind, or
                // with the scope when the view that shows the list is destroyed.
                loadJob = scope.launch(Dispatchers.IO) {

                    val bitmap = IconLoader.load(item.icon)

                    withContext(Dispatchers.Main) {

                        // NO_POSITION means the holder is no longer in the adapter. A null bitmap
                        // leaves the icon empty.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION && bitmap != null) {
                            binding.imgIcon.setImageBitmap(bitmap)
                        }
                    }
                }
            }

            // Set again on each bind, so the click reports the item bound now, not an earlier one.
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }
}
