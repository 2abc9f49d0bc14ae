/*
 * Shows a list of chats filtered by status chips and opens a chat's details when one is tapped.
 * While the view is at least STARTED, it follows the ChatsViewModel items, loading and error flows
 * and the app-wide AppEvents stream. It also reloads the list on every resume and whenever
 * ChatsUpdated arrives. Each chip click marks that chip through FilterSelector and sends a status
 * code to the view model. selectCurrentFilter does the reverse, restoring the chip from the view
 * model's current status. The empty text shows only when the list is empty, nothing is loading and
 * no error is set.
 */
package ru.valsanix.client.ui.chats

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
import ru.valsanix.client.databinding.FragmentChatsBinding
import ru.valsanix.client.ui.chats.details.ChatDetailsFragment
import ru.valsanix.client.ui.common.FilterSelector

class ChatsFragment : Fragment(R.layout.fragment_chats) {

    private var _binding: FragmentChatsBinding? = null
    /**
     * Throws if read outside the span from onViewCreated to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    private val viewModel: ChatsViewModel by viewModels()
    private lateinit var adapter: ChatsAdapter
    private lateinit var filterSelector: FilterSelector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChatsBinding.bind(view)
        setupRecycler()
        setupFilters()
        observeState()
        setupFilterClicks()
    }

    private fun setupRecycler() {
        // A tap replaces the fragmentContainer content with that chat's details and adds the step
        // to the back stack, so Back returns to this list.
        adapter = ChatsAdapter { chat ->
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    ChatDetailsFragment.newInstance(chat)
                )
                .addToBackStack(null)
                .commit()
        }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    private fun setupFilters() {
        filterSelector = FilterSelector(requireContext()).apply {
            add(
                binding.chipAll,
                binding.chipWait,
                binding.chipRead,
                binding.chipArchive,
                binding.chipTrash
            )
        }
        // Runs after the chips are added, so the chip for a status already held by the view model
        // is marked when the view is rebuilt.
        selectCurrentFilter()
    }
    private fun selectCurrentFilter() {
        // Status codes must match the ones sent in setupFilterClicks: null is all, 0 wait, 1 read,
        // 2 archive, 3 trash. Any other value leaves the chip selection unchanged.
        when (viewModel.currentStatus) {
            null -> filterSelector.select(binding.chipAll)
            0 -> filterSelector.select(binding.chipWait)
            1 -> filterSelector.select(binding.chipRead)
            2 -> filterSelector.select(binding.chipArchive)
            3 -> filterSelector.select(binding.chipTrash)
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The four collectors are cancelled when the view falls below STARTED and started
            // again on return, so no views are touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.items.collect { items ->
                        adapter.submitList(items)
                        // Same condition as updateEmptyState, read from the current loading and
                        // error values. For example, an empty list that arrives while loading is
                        // true keeps the text hidden.
                        binding.txtEmpty.visibility =
                            if (items.isEmpty() && !viewModel.loading.value && viewModel.error.value.isNullOrBlank())
                                View.VISIBLE else View.GONE
                    }
                }

                launch {
                    viewModel.loading.collect { loading ->
                        binding.progress.visibility =
                            if (loading) View.VISIBLE else View.GONE

                        // A change in loading alone can flip the empty state: an empty list shows
                        // its text only once loading turns false.
                        updateEmptyState()
                    }
                }

                launch {
                    AppEvents.events.collect { event ->
                        if (event == AppEvents.Event.ChatsUpdated) {
                            viewModel.load()
                        }
                    }
                }

                launch {
                    // drop(1) skips the first value delivered each time this collector starts. For
                    // a state flow that is the value already held, so an existing error is not
                    // shown again as a toast after returning to STARTED.
                    viewModel.error.drop(1).collect { error ->
                        updateEmptyState()
                        if (!error.isNullOrBlank()) {
                            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Codes sent here must match selectCurrentFilter: null for all, 0 wait, 1 read, 2 archive, 3
     * trash.
     */
    private fun setupFilterClicks() {

        binding.chipAll.setOnClickListener {
            filterSelector.select(binding.chipAll)
            viewModel.changeStatus(null)
        }

        binding.chipWait.setOnClickListener {
            filterSelector.select(binding.chipWait)
            viewModel.changeStatus(0)
        }

        binding.chipRead.setOnClickListener {
            filterSelector.select(binding.chipRead)
            viewModel.changeStatus(1)
        }

        binding.chipArchive.setOnClickListener {
            filterSelector.select(binding.chipArchive)
            viewModel.changeStatus(2)
        }

        binding.chipTrash.setOnClickListener {
            filterSelector.select(binding.chipTrash)
            viewModel.changeStatus(3)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returning from chat details, so changes made there
        // appear in the list.
        viewModel.load()

        // The guard keeps onResume from reading filterSelector before setupFilters has assigned
        // it.
        if (::filterSelector.isInitialized) {
            selectCurrentFilter()
        }
    }
    private fun updateEmptyState() {

        // Returns without touching views once onDestroyView has cleared the binding.
        if (_binding == null) return

        binding.txtEmpty.visibility =
            if (
                viewModel.items.value.isEmpty() &&
                !viewModel.loading.value &&
                viewModel.error.value.isNullOrBlank()
            ) View.VISIBLE
            else View.GONE
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so the destroyed view is not held; binding must not be read
        // after this.
        _binding = null
    }
}
