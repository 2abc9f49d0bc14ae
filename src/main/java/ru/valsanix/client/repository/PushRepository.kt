/*
 * Registers a push token for a user by calling the API method "push.register" through ApiClient,
 * and returns the server's Boolean answer wrapped in Result.
 */
package ru.valsanix.client.repository

import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.network.ApiClient

class PushRepository(
    private val api: ApiClient = ServiceLocator.getApiClient()
) {
    suspend fun register(token: String, userId: Long): Result<Boolean> {
        return api.execute(
            method = "push.register",
            params = mapOf(
                "token" to token,
                "user" to userId
            ),
            type = Boolean::class.java
        )
    }
}
