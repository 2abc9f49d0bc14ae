/*
 * Loads events for the current filter through EventsRepository and exposes items, loading and
 * error as read-only StateFlows. changeStatus updates the filter, then calls load. load cancels
 * any earlier request, so only the latest filter's result is applied. On failure the previous
 * items stay and only error is set.
 */
package ru.valsanix.client.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.events.EventItem
import ru.valsanix.client.model.list.ListFilter
import ru.valsanix.client.repository.EventsRepository

class EventsViewModel : ViewModel() {

    private val repository =
        EventsRepository(ServiceLocator.getApiClient())

    private val _items =
        MutableStateFlow<List<EventItem>>(emptyList())
    val items: StateFlow<List<EventItem>> = _items.asStateFlow()

    private val _loading =
        MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error =
        MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var currentFilter = ListFilter()

    private var loadJob: Job? = null

    fun load() {

        // Cancelling first stops an older request from overwriting newer results.
        loadJob?.cancel()

        // Captured before launch so the request uses the filter active at call time.
        val filter = currentFilter

        loadJob = viewModelScope.launch {

            _loading.value = true
            _error.value = null

            when (val result = repository.load(filter)) {

                is Result.Success ->
                    _items.value = result.data

                is Result.Error ->
                    _error.value = result.message
            }

            // Runs after either branch; a cancelled job may never reach it, but its replacement
            // does.
            _loading.value = false
        }
    }

    fun changeStatus(status: Int?) {
        currentFilter = currentFilter.copy(status = status)
        load()
    }

    val currentStatus: Int?
        get() = currentFilter.status
}
