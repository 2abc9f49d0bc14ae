/*
 * Shows every menu entry except "dashboard" as tiles in a two-column grid, each with its counter.
 * refreshDashboard builds the tile list from the menu manager and the counter manager, and gives
 * it to the adapter. It runs once when the view is created and again on each emission of the
 * counter updates flow. A tap opens the entry's code through the navigator, if one exists.
 */
package ru.valsanix.client.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentDashboardBinding

class DashboardFragment : Fragment(R.layout.fragment_dashboard) {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DashboardAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentDashboardBinding.bind(view)

        // The view lifecycle scope cancels icon loads when the view is destroyed. When the
        // navigator is null, a tap does nothing.
        adapter = DashboardAdapter(viewLifecycleOwner.lifecycleScope) { item ->
            ServiceLocator.navigator()?.open(item.code)
        }

        binding.recyclerDashboard.layoutManager =
            GridLayoutManager(requireContext(), 2)

        binding.recyclerDashboard.adapter = adapter

        refreshDashboard()
        observeCounters()
    }

    /**
     * Public, but it uses the lateinit adapter, so calling it before onViewCreated throws.
     */
    fun refreshDashboard() {

        val counters = ServiceLocator.counterManager()

        Log.d("DASHBOARD", "Menu size = ${ServiceLocator.menuManager().getItems().size}")

        ServiceLocator.menuManager().getItems().forEach {
            Log.d("DASHBOARD", "${it.code} -> ${it.title}")
        }

        // Each rebuild reads the menu and counters fresh; the counter comes from the entry's code.
        val items = ServiceLocator.menuManager()
            .getItems()
            .filter { it.code != "dashboard" }
            .map { item ->

                DashboardItem(
                    id = item.code.hashCode(),
                    code = item.code,

                    title = item.title,

                    icon = item.icon,

                    counter = counters.getCounter(item.code)
                )
            }

        adapter.submitList(items)
    }

    private fun observeCounters() {

        // Collects until the view's lifecycle scope is cancelled. Each emission's value is
        // ignored, and every emission rebuilds the whole list.
        viewLifecycleOwner.lifecycleScope.launch {

            ServiceLocator.counterManager()
                .updates
                .collect {

                    refreshDashboard()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
