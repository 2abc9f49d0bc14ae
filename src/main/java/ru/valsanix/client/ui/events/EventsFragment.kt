/*
 * Shows a list of events that the user can filter by status with three chips, and opens a details
 * screen when an item is tapped. The binding, adapter and chip selector are set up in
 * onViewCreated. While the view is started, the view model's items, loading and error flows drive
 * the list, progress bar, empty text and toasts. Data is reloaded on every resume and whenever the
 * app-wide event stream reports EventsUpdated.
 */
package ru.valsanix.client.ui.events

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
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
import ru.valsanix.client.databinding.FragmentEventsBinding
import ru.valsanix.client.ui.common.FilterSelector
import ru.valsanix.client.ui.events.details.EventDetailsFragment

class EventsFragment : Fragment(R.layout.fragment_events) {

    private var _binding: FragmentEventsBinding? = null
    /**
     * Throws if used outside the view's lifetime, which runs from onViewCreated until
     * onDestroyView clears the field.
     */
    private val binding get() = _binding!!
    private lateinit var filterSelector: FilterSelector

    private val viewModel: EventsViewModel by viewModels()
    private lateinit var adapter: EventsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentEventsBinding.bind(view)

        // Replaces the shared container with the tapped item's details and adds the change to the
        // back stack, so Back returns to this list.
        adapter = EventsAdapter { item ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    EventDetailsFragment.newInstance(item)
                )
                .addToBackStack(null)
                .commit()
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter

        // --- FilterSelector setup ---
        filterSelector = FilterSelector(requireContext())

        filterSelector.add(
            binding.chipAll,
            binding.chipStatus0,
            binding.chipStatus1
        )

        // select the chip matching the current status
        when (viewModel.currentStatus) {
            // A status other than null, 0 or 1 matches no branch, so no chip is selected.
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipStatus0)
            1 -> filterSelector.select(binding.chipStatus1)
        }

        observeState()
        setupFilter()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses the view's lifecycle, so the collectors stop when the fragment stops and
            // restart when it starts again. They end for good when the view is destroyed, so stale
            // bindings are never touched.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.collect { list ->
                        adapter.submitList(list)
                        // The empty text appears only when there are no items, no load is running
                        // and there is no error. For example, an empty list shown while loading is
                        // true keeps the text hidden.
                        binding.txtEmpty.isVisible =
                            list.isEmpty() && !viewModel.loading.value && viewModel.error.value.isNullOrBlank()
                    }
                }

                launch {
                    viewModel.loading.collect { isLoading ->
                        binding.progress.isVisible = isLoading
                        updateEmptyState()
                    }
                }

                launch {
                    // Skips the first value this collector receives. For a flow that holds a
                    // current value, this keeps an old error from being shown as a toast again
                    // each time collection restarts.
                    viewModel.error.drop(1).collect { error ->
                        updateEmptyState()
                        if (!error.isNullOrBlank()) {
                            Toast.makeText(
                                requireContext(),
                                error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                launch {
                    AppEvents.events.collect { event ->
                        when (event) {
                            // Any other event type is ignored here.
                            AppEvents.Event.EventsUpdated -> viewModel.load()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun setupFilter() {

        binding.chipAll.setOnClickListener {
            filterSelector.select(binding.chipAll)
            viewModel.changeStatus(null)
        }

        binding.chipStatus0.setOnClickListener {
            filterSelector.select(binding.chipStatus0)
            viewModel.changeStatus(0)
        }

        binding.chipStatus1.setOnClickListener {
            filterSelector.select(binding.chipStatus1)
            viewModel.changeStatus(1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, including the first one after onViewCreated. It then re-syncs
        // the chip with the view model's status in case the status changed while the fragment was
        // away.
        viewModel.load()

        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipStatus0)
            1 -> filterSelector.select(binding.chipStatus1)
        }
    }

    private fun updateEmptyState() {
        // Returns early when the view is already gone, since binding would throw.
        if (_binding == null) return

        binding.txtEmpty.isVisible =
            viewModel.items.value.isEmpty() &&
                    !viewModel.loading.value &&
                    viewModel.error.value.isNullOrBlank()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view, because the fragment can outlive its view,
        // for example while it sits on the back stack.
        _binding = null
    }
}
