/*
 * Holds the message list state for the screen. load fetches messages for a snapshot of the current
 * filter through MessagesRepository and publishes the items, a loading flag and an error message
 * as read-only StateFlows. changeStatus replaces the status in the filter and reloads. Each load
 * cancels the one before it, so results come only from the latest request.
 */
package ru.valsanix.client.ui.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.list.ListFilter
import ru.valsanix.client.model.messages.MessageItem
import ru.valsanix.client.repository.MessagesRepository

class MessagesViewModel : ViewModel() {

    private var loadJob: Job? = null

    private val repository = MessagesRepository(
        ServiceLocator.getApiClient()
    )

    private val _items = MutableStateFlow<List<MessageItem>>(emptyList())
    val items: StateFlow<List<MessageItem>> = _items.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Текущий фильтр
    private var currentFilter = ListFilter()

    fun load() {

        // Stops an older, slower request from overwriting items fetched for a newer filter.
        loadJob?.cancel()

        // The coroutine uses the filter as it was at call time, even if currentFilter is
        // reassigned before the request runs.
        val filterSnapshot = currentFilter

        loadJob = viewModelScope.launch {

            _loading.value = true
            // Clears the previous error at the start of each attempt.
            _error.value = null

            when (val result = repository.load(filterSnapshot)) {

                is Result.Success -> {
                    _items.value = result.data
                }

                is Result.Error -> {
                    // On error, _items keeps the last successful list rather than being emptied.
                    _error.value = result.message
                }
            }

            _loading.value = false
        }
    }

    fun changeStatus(status: Int?) {

        // copy keeps every other filter field. Passing null sets the status to null.
        currentFilter = currentFilter.copy(
            status = status
        )

        load()
    }

    val currentStatus: Int?
        get() = currentFilter.status
}
