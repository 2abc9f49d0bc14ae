/*
 * Handles phones. This class gives BaseListRepository the list method name and element type. Two
 * calls change a phone's status or delete it by its Int id, and each expects a Boolean result from
 * the server, in the same shape as the chat calls.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.phones.PhoneItem
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.base.BaseListRepository

class PhonesRepository(
    api: ApiClient = ServiceLocator.getApiClient()
) : BaseListRepository<PhoneItem>(api) {

    override val method = "phones.get"
    /**
     * The anonymous TypeToken subclass keeps the List<PhoneItem> type at runtime, so the response
     * can be parsed as a typed list.
     */
    override val listType = object : TypeToken<List<PhoneItem>>() {}.type

    suspend fun changeStatus(
        id: Int,
        status: Int
    ): Result<Boolean> =
        api.execute(
            method = "phones.status",
            params = mapOf(
                "id" to id,
                "status" to status
            ),
            type = Boolean::class.java
        )

    suspend fun delete(
        id: Int
    ): Result<Boolean> =
        api.execute(
            method = "phones.delete",
            params = mapOf("id" to id),
            type = Boolean::class.java
        )

}
