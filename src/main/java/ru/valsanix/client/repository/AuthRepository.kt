package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.api.AuthResponse
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.network.ApiMethod
import ru.valsanix.client.utils.Constants

class AuthRepository(
    private val apiClient: ApiClient
) {

    /**
     * Checks a stored token against the dedicated token endpoint, not the client's usual API
     * address.
     */
    suspend fun checkToken(token: String): Result<AuthResponse> {
        val type = object : TypeToken<AuthResponse>() {}.type

        // Only this call passes baseUrl and token, so the token goes as the request token, not as
        // a param.
        return apiClient.execute(
            baseUrl = Constants.AUTH_SERVER,
            token = token,
            method = ApiMethod.AUTH_CHECK,
            type = type
        )
    }
}
