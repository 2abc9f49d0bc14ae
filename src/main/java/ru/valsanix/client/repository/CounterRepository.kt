/*
 * Fetches counters from the server. On success it pushes them into the shared counter manager,
 * then returns the same result, so the caller and the manager see one response.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.counter.CounterResponse
import ru.valsanix.client.model.Result
import ru.valsanix.client.network.ApiClient

class CounterRepository(private val api: ApiClient) {

    suspend fun refreshCounters(): Result<CounterResponse> {

        val type = object : TypeToken<CounterResponse>() {}.type

        val result = api.execute<CounterResponse>(
            method = "counter.get",
            type = type
        )

        // On error setCounters is not called, so the manager's counters stay as they were.
        if (result is Result.Success) {
            ServiceLocator.counterManager().setCounters(result.data.counters)
        }

        return result
    }
}
