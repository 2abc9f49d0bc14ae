/*
 * Keeps the chat list, a loading flag and an error message as state flows for a screen to observe.
 * Each load() runs one repository request in the view model scope for the current filter, then
 * publishes either the items or the error message. changeStatus() changes only the status part of
 * the filter and starts a new load.
 */
package ru.valsanix.client.ui.chats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.chats.ChatItem
import ru.valsanix.client.model.list.ListFilter
import ru.valsanix.client.repository.ChatsRepository

class ChatsViewModel : ViewModel() {

    private val repository = ChatsRepository(ServiceLocator.getApiClient())

    private val _items = MutableStateFlow<List<ChatItem>>(emptyList())
    val items: StateFlow<List<ChatItem>> = _items.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var loadJob: Job? = null

    // =========================
    // Filters
    // =========================

    private var currentFilter = ListFilter()

    fun load() {

        // A new load cancels the earlier job first, and a cancelled coroutine stops at its next
        // cancellable suspension point.
        loadJob?.cancel()

        // The coroutine reads this copy, so a filter change after launch does not alter the
        // request already started.
        val filterSnapshot = currentFilter

        loadJob = viewModelScope.launch {

            _loading.value = true
            _error.value = null

            when (val result = repository.load(filterSnapshot)) {

                is Result.Success ->
                    _items.value = result.data

                is Result.Error ->
                    _error.value = result.message
            }

            // Runs after both outcomes, but not when the job is cancelled mid-request; the newer
            // job sets loading back to true anyway. On error, the previous items stay visible.
            _loading.value = false
        }
    }

    fun changeStatus(status: Int?) {
        // copy keeps every other filter field, so only status changes; null passes through as is.
        currentFilter = currentFilter.copy(status = status)
        load()
    }

    val currentStatus: Int?
        get() = currentFilter.status
}
