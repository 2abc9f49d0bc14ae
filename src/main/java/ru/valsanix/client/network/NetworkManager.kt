/*
 * Keeps a single ApiService and rebuilds it only when the normalized API URL differs from the one
 * it was built for. buildApiUrl trims trailing slashes. It leaves the auth server, and any URL
 * that already ends in the client API path, as they are, and appends that path to every other URL.
 * Each result ends with one slash.
 */
package ru.valsanix.client.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.valsanix.client.utils.Constants

object NetworkManager {

    private var apiService: ApiService? = null

    private var currentBaseUrl: String? = null

    fun getApiService(baseUrl: String): ApiService {

        val apiUrl = buildApiUrl(baseUrl)

        if (apiService == null || currentBaseUrl != apiUrl) {

            currentBaseUrl = apiUrl

            apiService = Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(HttpClientFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }

        // This is never null here, because the branch above assigns the service whenever it is
        // missing.
        return apiService!!
    }

    private fun buildApiUrl(baseUrl: String): String {

        val clean = baseUrl.trimEnd('/')

        return when {

            clean == Constants.AUTH_SERVER ->
                "$clean/"

            clean.endsWith(Constants.CLIENT_API_PATH) ->
                "$clean/"

            else ->
                "$clean${Constants.CLIENT_API_PATH}/"
        }
    }

    fun clear() {

        apiService = null
        currentBaseUrl = null
    }
}
