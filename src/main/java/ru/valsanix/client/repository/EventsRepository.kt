/*
 * Gives BaseListRepository the events list method name and element type. It adds one call that
 * changes an event's status: it sends a Long id and a status code and expects a Boolean result.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.events.EventItem
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.base.BaseListRepository

class EventsRepository(
    api: ApiClient = ServiceLocator.getApiClient()
) : BaseListRepository<EventItem>(api) {

    override val method = "events.get"
    override val listType = object : TypeToken<List<EventItem>>() {}.type

    suspend fun changeStatus(id: Long, status: Int): Result<Boolean> =
        api.execute(
            method = "events.status",
            params = mapOf("id" to id, "status" to status),
            type = Boolean::class.java
        )
}
