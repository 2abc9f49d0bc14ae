package ru.valsanix.client.ui.orders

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
import ru.valsanix.client.model.orders.OrderItem
import ru.valsanix.client.repository.OrdersRepository

class OrdersViewModel : ViewModel() {

    private val repository = OrdersRepository(ServiceLocator.getApiClient())

    private val _items = MutableStateFlow<List<OrderItem>>(emptyList())
    val items: StateFlow<List<OrderItem>> = _items.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var currentFilter = ListFilter()
    private var loadJob: Job? = null

    fun load() {
        // Cancelling the previous load keeps an older response from overwriting a newer filter.
        loadJob?.cancel()
        val filterSnapshot = currentFilter
        loadJob = viewModelScope.launch {
            _loading.value = true
            _error.value = null
            // An error leaves the previously loaded items in place.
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
