package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.api.AuthResponse
import ru.valsanix.client.network.ApiClient

class AuthRepository(
    private val apiClient: ApiClient
) {

    /**
     * Checks a stored token against the dedicated token endpoint, not the client's usual API
     * address.
     */
    suspend fun checkToken(token: String): Result<AuthResponse> {
        val type = object : TypeToken<AuthResponse>() {}.type

        // Only this call passes baseUrl and access, so the token goes as the access value, not as
        // a param.
        return apiClient.execute(
            baseUrl = "https://clientapi.example/api/token/index.php",
            access = token,
            method = "auth.check",
            type = type
        )
    }
}
