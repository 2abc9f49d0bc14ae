/*
 * Shows a list of orders that can be filtered by status with four chips, and opens an order's
 * details when a row is tapped. The view model's items, loading and error flows are collected
 * while the view is started, and they drive the adapter, the progress bar, the empty-state text
 * and error toasts. An OrdersUpdated app event, and every onResume, trigger a reload. The view
 * binding exists only between onViewCreated and onDestroyView.
 */
package ru.valsanix.client.ui.orders

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.AppEvents
import ru.valsanix.client.databinding.FragmentOrdersBinding
import ru.valsanix.client.ui.common.FilterSelector
import ru.valsanix.client.ui.orders.details.OrderDetailsFragment

class OrdersFragment : Fragment(R.layout.fragment_orders) {

    private val viewModel: OrdersViewModel by viewModels()
    private var _binding: FragmentOrdersBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: OrdersAdapter
    private lateinit var filterSelector: FilterSelector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentOrdersBinding.bind(view)

        // The adapter must exist before observeState starts collecting, because the items
        // collector calls adapter.submitList.
        setupRecycler()
        setupFilters()
        observeState()
        setupFilterClicks()
    }

    private fun setupRecycler() {
        // Tapping a row replaces the container with the details screen, and addToBackStack lets
        // Back return to this list.
        adapter = OrdersAdapter { item ->
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, OrderDetailsFragment.newInstance(item))
                .addToBackStack(null)
                .commit()
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    private fun setupFilters() {
        filterSelector = FilterSelector(requireContext())
        filterSelector.add(binding.chipAll, binding.chipNew, binding.chipWork, binding.chipDone)
        selectCurrentFilter()
    }

    // Status codes: 0 = new, 2 = in work, 1 = done, null = all
    private fun selectCurrentFilter() {
        // A status outside these four leaves the chip selection unchanged.
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipNew)
            2 -> filterSelector.select(binding.chipWork)
            1 -> filterSelector.select(binding.chipDone)
        }
    }

    private fun setupFilterClicks() {
        // Each chip updates the visual selection first and then the view model's filter; for
        // example, tapping chipWork sets status 2.
        binding.chipAll.setOnClickListener {
            filterSelector.select(binding.chipAll)
            viewModel.changeStatus(null)
        }
        binding.chipNew.setOnClickListener {
            filterSelector.select(binding.chipNew)
            viewModel.changeStatus(0)
        }
        binding.chipWork.setOnClickListener {
            filterSelector.select(binding.chipWork)
            viewModel.changeStatus(2)
        }
        binding.chipDone.setOnClickListener {
            filterSelector.select(binding.chipDone)
            viewModel.changeStatus(1)
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and are cancelled on stop.
            // Since the scope belongs to the view lifecycle, they end when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.collect { list ->
                        adapter.submitList(list)
                        // The empty text is shown only for an empty list with no load in progress
                        // and no error. For example, an empty list while loading is true stays
                        // GONE.
                        binding.txtEmpty.visibility = if (list.isEmpty() && !viewModel.loading.value && viewModel.error.value.isNullOrBlank())
                            View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.loading.collect { isLoading ->
                        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
                        // Recomputes the empty state when loading changes, since the items
                        // collector sees loading only at the moment a list arrives.
                        updateEmptyState()
                    }
                }
                launch {
                    // drop(1) skips the value held when collection starts, so a restart alone does
                    // not show a toast.
                    viewModel.error.drop(1).collect { err ->
                        updateEmptyState()
                        if (!err.isNullOrBlank()) {
                            Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                launch {
                    AppEvents.events.collect { event ->
                        if (event == AppEvents.Event.OrdersUpdated) {
                            viewModel.load()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returning from the details screen.
        viewModel.load()
        // Guards against reading filterSelector before setupFilters has assigned it.
        if (::filterSelector.isInitialized) {
            selectCurrentFilter()
        }
    }

    private fun updateEmptyState() {
        // Returns early when there is no view, since binding would throw.
        if (_binding == null) return
        binding.txtEmpty.visibility = if (viewModel.items.value.isEmpty() && !viewModel.loading.value && viewModel.error.value.isNullOrBlank())
            View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so destroyed views are not referenced after the view is gone.
        _binding = null
    }
}
