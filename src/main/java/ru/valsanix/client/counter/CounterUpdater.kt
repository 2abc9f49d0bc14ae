/*
 * Delegates to the counter repository obtained from ServiceLocator and returns its Result
 * unchanged, failures included.
 */
package ru.valsanix.client.counter

import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result

/**
 * Reloads the counters from the server; on success the repository hands them to CounterManager.
 */
class CounterUpdater {

    suspend fun refresh(): Result<CounterResponse> =
        ServiceLocator.getCounterRepository().refreshCounters()
}
