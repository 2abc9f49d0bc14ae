/*
 * Wraps the chat endpoints of ApiClient. This class gives BaseListRepository the list method name
 * and element type. The other calls send a chat id, plus a user and message text when adding a
 * message, and expect a Boolean result.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.chats.ChatItem
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.base.BaseListRepository

class ChatsRepository(
    api: ApiClient = ServiceLocator.getApiClient()
) : BaseListRepository<ChatItem>(api) {

    override val method = "chats.get"
    /**
     * The anonymous TypeToken subclass keeps the full List<ChatItem> type at runtime, which a
     * plain class literal would lose to erasure.
     */
    override val listType = object : TypeToken<List<ChatItem>>() {}.type

    suspend fun changeStatus(id: Int, status: Int): Result<Boolean> =
        api.execute(
            method = "chats.status",
            params = mapOf("id" to id, "status" to status),
            type = Boolean::class.java
        )

    suspend fun delete(id: Int): Result<Boolean> =
        api.execute(
            method = "chats.delete",
            params = mapOf("id" to id),
            type = Boolean::class.java
        )

    suspend fun addMessage(id: Int, user: Long, message: String): Result<Boolean> =
        api.execute(
            method = "chats.add",
            params = mapOf(
                "id" to id,
                "user" to user,
                "message" to message
            ),
            type = Boolean::class.java
        )
}
