/*
 * Handles orders. This class gives BaseListRepository the list method name and element type. It
 * adds a status change that also sends the current user's id, which it reads from the session
 * manager.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.orders.OrderItem
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.base.BaseListRepository

class OrdersRepository(
    api: ApiClient = ServiceLocator.getApiClient()
) : BaseListRepository<OrderItem>(api) {

    override val method = "orders.get"
    override val listType = object : TypeToken<List<OrderItem>>() {}.type

    suspend fun changeStatus(id: Int, status: Int): Result<Boolean> {
        // If the session has no user, the method returns an error and makes no request. Example:
        // with no logged-in user, changeStatus(5, 2) returns Result.Error and the server is never
        // called.
        val userId = ServiceLocator.sessionManager().getUser()?.id?.toInt()
            ?: return Result.Error("Не удалось определить сотрудника. Войдите в приложение повторно")

        return api.execute(
            method = "orders.status",
            params = mapOf(
                "id" to id,
                "status" to status,
                "user" to userId
            ),
            type = Boolean::class.java
        )
    }
}
