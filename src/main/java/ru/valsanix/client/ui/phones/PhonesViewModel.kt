/*
 * Loads the phone list for the current filter and exposes the items, a loading flag and an error
 * message as StateFlows for a screen to observe. changeStatus swaps the status in the filter and
 * reloads. load cancels any earlier request, so the newest filter's result is the one that reaches
 * the flows.
 */
package ru.valsanix.client.ui.phones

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
import ru.valsanix.client.model.phones.PhoneItem
import ru.valsanix.client.repository.PhonesRepository

class PhonesViewModel : ViewModel() {

    private val repository = PhonesRepository(ServiceLocator.getApiClient())

    private val _items = MutableStateFlow<List<PhoneItem>>(emptyList())
    val items: StateFlow<List<PhoneItem>> = _items.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var currentFilter = ListFilter()
    private var loadJob: Job? = null

    fun load() {
        // Cancelling stops a slower, older response from overwriting items loaded for a newer
        // filter.
        loadJob?.cancel()
        // Capturing the filter here makes the request use the filter as it was when load was
        // called.
        val filterSnapshot = currentFilter
        loadJob = viewModelScope.launch {
            _loading.value = true
            _error.value = null
            // On an error, the previously loaded items stay in place and only the message is set.
            when (val result = repository.load(filterSnapshot)) {
                is Result.Success -> _items.value = result.data
                is Result.Error -> _error.value = result.message
            }
            _loading.value = false
        }
    }

    fun changeStatus(status: Int?) {
        currentFilter = currentFilter.copy(status = status)
        load()
    }

    val currentStatus: Int? get() = currentFilter.status
}
