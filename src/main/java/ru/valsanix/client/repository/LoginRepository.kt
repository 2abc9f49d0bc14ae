/*
 * Sends email and password as request params to the login method and returns the parsed
 * LoginResponse in a Result. Unlike AuthRepository, it passes no token or base URL, so ApiClient's
 * default values for those parameters are used.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.api.LoginResponse
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.network.ApiMethod

class LoginRepository(
    private val apiClient: ApiClient
) {

    suspend fun login(
        email: String,
        password: String
    ): Result<LoginResponse> {

        val body = mapOf(
            "email" to email,
            "password" to password
        )

        val type = object : TypeToken<LoginResponse>() {}.type

        return apiClient.execute(
            method = ApiMethod.USER_LOGIN,
            params = body,
            type = type
        )
    }
}
