/*
 * A Retrofit interface in which every call is a single POST of the request body to the base URL
 * itself, whatever the method.
 */
package ru.valsanix.client.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import ru.valsanix.client.model.api.ApiRequest
import ru.valsanix.client.model.api.ApiResponse

interface ApiService {

    @POST(".")
    suspend fun execute(
        @Body request: ApiRequest
    ): Response<ApiResponse>

}
