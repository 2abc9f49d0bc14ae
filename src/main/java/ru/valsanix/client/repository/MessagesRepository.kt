/*
 * Handles messages. This class gives BaseListRepository the list method name and element type. Two
 * calls change a message's status or delete it by its Long id, and each returns the server's
 * Boolean.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.messages.MessageItem
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.base.BaseListRepository

class MessagesRepository(
    api: ApiClient = ServiceLocator.getApiClient()
) : BaseListRepository<MessageItem>(api) {

    override val method = "messages.get"
    override val listType = object : TypeToken<List<MessageItem>>() {}.type

    suspend fun changeStatus(
        id: Long,
        status: Int
    ): Result<Boolean> {

        // The request has the same shape as the other repositories' status calls; only the method
        // name and the id type differ.
        return api.execute(
            method = "messages.status",
            params = mapOf(
                "id" to id,
                "status" to status
            ),
            type = Boolean::class.java
        )
    }

    suspend fun delete(
        id: Long
    ): Result<Boolean> {

        return api.execute(
            method = "messages.delete",
            params = mapOf("id" to id),
            type = Boolean::class.java
        )
    }
}
