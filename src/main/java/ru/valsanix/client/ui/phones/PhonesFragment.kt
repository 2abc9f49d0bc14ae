/*
 * Shows a list of phone items with a three-way status filter and opens a details screen when an
 * item is tapped. On view creation it binds the layout, wires the adapter and chip selector, and
 * restores the chip from the view model's current status. It then collects the items, loading and
 * error flows while the fragment is started. Those flows drive the list, progress bar, empty text
 * and error toasts. An app-wide PhonesUpdated event and every resume trigger a reload, and the
 * binding exists only between onViewCreated and onDestroyView.
 */
package ru.valsanix.client.ui.phones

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
import ru.valsanix.client.databinding.FragmentPhonesBinding
import ru.valsanix.client.ui.common.FilterSelector
import ru.valsanix.client.ui.phones.details.PhoneDetailsFragment

class PhonesFragment : Fragment(R.layout.fragment_phones) {

    private var _binding: FragmentPhonesBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is before onViewCreated sets it or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private val viewModel: PhonesViewModel by viewModels()

    private lateinit var adapter: PhonesAdapter
    private lateinit var filterSelector: FilterSelector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPhonesBinding.bind(view)

        // Tapping an item replaces the fragment container with that item's details and adds the
        // transaction to the back stack, so Back returns to this list.
        adapter = PhonesAdapter { item ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    PhoneDetailsFragment.newInstance(item)
                )
                .addToBackStack(null)
                .commit()
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter

        // ===== Filter Selector =====
        filterSelector = FilterSelector(requireContext())
        filterSelector.add(
            binding.chipAll,
            binding.chipNew,
            binding.chipViewed
        )

        // Status null means all, 0 new and 1 viewed; any other value leaves no chip selected by
        // this code.
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipNew)
            1 -> filterSelector.select(binding.chipViewed)
        }

        observeState()
        setupFilter()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeats on the fragment's own lifecycle inside the view's scope
            this@PhonesFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.items.collect { items ->
                        adapter.submitList(items)
                        // The empty text shows only with no items, no load running and no error
                        // message. For example, an empty list with an error shows the toast
                        // instead of the empty text.
                        binding.txtEmpty.isVisible =
                            items.isEmpty() &&
                                    !viewModel.loading.value &&
                                    viewModel.error.value.isNullOrBlank()
                    }
                }

                launch {
                    viewModel.loading.collect { loading ->
                        binding.progress.isVisible = loading
                        // A loading change does not emit new items, so the empty-text check is
                        // rerun here.
                        updateEmptyState()
                    }
                }

                launch {
                    // drop(1) skips the value the state flow replays when collection starts, so a
                    // stored error is not toasted again each time the fragment restarts.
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
                    // Reloads whenever another part of the app signals a phone update while this
                    // screen is started.
                    AppEvents.events.collect { event ->
                        if (event == AppEvents.Event.PhonesUpdated) {
                            viewModel.load()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each chip first updates the visual selection, then asks the view model to switch status,
     * using the same null/0/1 mapping as the restore code.
     */
    private fun setupFilter() {

        binding.chipAll.setOnClickListener {
            filterSelector.select(binding.chipAll)
            viewModel.changeStatus(null)
        }

        binding.chipNew.setOnClickListener {
            filterSelector.select(binding.chipNew)
            viewModel.changeStatus(0)
        }

        binding.chipViewed.setOnClickListener {
            filterSelector.select(binding.chipViewed)
            viewModel.changeStatus(1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the details screen, then re-selects the
        // chip for the stored status.
        viewModel.load()

        // восстановление выбора фильтра при возврате
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipNew)
            1 -> filterSelector.select(binding.chipViewed)
        }
    }

    private fun updateEmptyState() {
        // Guards against calls from a collector after the view has been destroyed.
        if (_binding == null) return

        binding.txtEmpty.isVisible =
            viewModel.items.value.isEmpty() &&
                    !viewModel.loading.value &&
                    viewModel.error.value.isNullOrBlank()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to views that the fragment instance would
        // otherwise outlive.
        _binding = null
    }
}
