/*
 * Displays the view model's message list in a RecyclerView, filtered by a row of status chips.
 * Each chip click highlights that chip through FilterSelector and passes a status code to
 * changeStatus: null for all, 0 to 4 for the others. restoreCurrentFilter and onResume map
 * viewModel.currentStatus back to the same chip so the highlight matches. While the view is at
 * least STARTED, four coroutines collect items, loading, error and AppEvents, and update the list,
 * progress bar, empty placeholder and toasts. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package ru.valsanix.client.ui.messages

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
import ru.valsanix.client.databinding.FragmentMessagesBinding
import ru.valsanix.client.ui.common.FilterSelector
import ru.valsanix.client.ui.messages.details.MessageDetailsFragment

class MessagesFragment : Fragment(R.layout.fragment_messages) {

    private val viewModel: MessagesViewModel by viewModels()

    private lateinit var adapter: MessagesAdapter
    private lateinit var filterSelector: FilterSelector

    private var _binding: FragmentMessagesBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView; updateEmptyState reads _binding
     * instead so it can bail out.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentMessagesBinding.bind(view)

        // Order matters: adapter and filterSelector are lateinit and must be assigned here before
        // observeState's collectors and restoreCurrentFilter touch them.
        setupRecycler()
        setupFilters()
        observeState()
        restoreCurrentFilter()
    }

    private fun setupRecycler() {
        // A tapped item replaces this fragment in fragmentContainer with its details;
        // addToBackStack(null) lets Back return here, and the view is then rebuilt through
        // onViewCreated.
        adapter = MessagesAdapter { item ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    MessageDetailsFragment.newInstance(item)
                )
                .addToBackStack(null)
                .commit()
        }

        binding.recycler.layoutManager =
            LinearLayoutManager(requireContext())

        binding.recycler.adapter = adapter
    }

    private fun setupFilters() {

        filterSelector = FilterSelector(requireContext())

        filterSelector.add(
            binding.chipAll,
            binding.chipUnread,
            binding.chipRead,
            binding.chipSpam,
            binding.chipArchive,
            binding.chipTrash
        )

        // Each chip highlights itself first and then asks the view model for its status code, so
        // tapping Spam calls changeStatus(2).
        binding.chipAll.setOnClickListener {
            filterSelector.select(binding.chipAll)
            viewModel.changeStatus(null)
        }

        binding.chipUnread.setOnClickListener {
            filterSelector.select(binding.chipUnread)
            viewModel.changeStatus(0)
        }

        binding.chipRead.setOnClickListener {
            filterSelector.select(binding.chipRead)
            viewModel.changeStatus(1)
        }

        binding.chipSpam.setOnClickListener {
            filterSelector.select(binding.chipSpam)
            viewModel.changeStatus(2)
        }

        binding.chipArchive.setOnClickListener {
            filterSelector.select(binding.chipArchive)
            viewModel.changeStatus(3)
        }

        binding.chipTrash.setOnClickListener {
            filterSelector.select(binding.chipTrash)
            viewModel.changeStatus(4)
        }
    }

    private fun observeState() {

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all four collectors when the view falls below STARTED and
            // relaunches them on return, so no collector touches a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.items.collect { items ->
                        adapter.submitList(items)
                        // Reads the current loading and error values rather than waiting on them.
                        // If items arrive empty while loading is still true, the placeholder stays
                        // hidden until the loading collector re-checks once loading turns false.
                        binding.txtEmpty.visibility =
                            if (items.isEmpty() && !viewModel.loading.value &&
                                viewModel.error.value.isNullOrBlank()
                            ) View.VISIBLE else View.GONE
                    }
                }

                launch {
                    viewModel.loading.collect { loading ->
                        binding.progress.visibility =
                            if (loading) View.VISIBLE else View.GONE

                        updateEmptyState()
                    }
                }

                launch {
                    // The error held when collection restarts was shown already and is skipped;
                    // the load in onResume shows it again if it still holds.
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
                        if (event == AppEvents.Event.MessagesUpdated) {
                            // Only MessagesUpdated triggers a reload; every other event is
                            // ignored.
                            viewModel.load()
                        }
                    }
                }
            }
        }
    }

    private fun restoreCurrentFilter() {
        // No branch matches a status outside null and 0..4, so such a value leaves the chip
        // highlight unchanged.
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipUnread)
            1 -> filterSelector.select(binding.chipRead)
            2 -> filterSelector.select(binding.chipSpam)
            3 -> filterSelector.select(binding.chipArchive)
            4 -> filterSelector.select(binding.chipTrash)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the details screen; the chip mapping
        // below repeats restoreCurrentFilter.
        viewModel.load()
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipUnread)
            1 -> filterSelector.select(binding.chipRead)
            2 -> filterSelector.select(binding.chipSpam)
            3 -> filterSelector.select(binding.chipArchive)
            4 -> filterSelector.select(binding.chipTrash)
        }
    }

    // Shows the empty placeholder only when the list is empty, nothing is loading and there is no error.
    private fun updateEmptyState() {

        // Uses the nullable field so a call with no view returns quietly instead of throwing
        // through binding.
        val binding = _binding ?: return

        binding.txtEmpty.visibility =
            if (viewModel.items.value.isEmpty() &&
                !viewModel.loading.value &&
                viewModel.error.value.isNullOrBlank()
            ) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment, which can outlive its view on the back stack, does
        // not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
