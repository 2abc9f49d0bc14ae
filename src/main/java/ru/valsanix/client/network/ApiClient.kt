/*
 * Runs one API call and returns its outcome as a Result. The short execute overload reads the site
 * URL and token from the current session and passes them to the long one. The long one builds the
 * request, gets the ApiService for that URL from NetworkManager, sends the request and hands the
 * response to parseResponse. Any exception on that path becomes a readable error message, except
 * coroutine cancellation.
 */
package ru.valsanix.client.network

import android.util.Log

import com.google.gson.Gson

import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import retrofit2.Response

import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.model.api.ApiResponse

class ApiClient {

    private val gson = Gson()

    suspend fun <T> execute(
        method: String,
        params: Map<String, Any?> = emptyMap(),
        type: Type
    ): Result<T> {

        // With no session there is no URL or token, so the call fails before any request is sent.
        val session = ServiceLocator.sessionManager().getSession()
            ?: return Result.Error("")

        return execute(
            session.connection.siteUrl,
            session.connection.token,
            method,
            params,
            type
        )
    }

    suspend fun <T> execute(
        baseUrl: String,
        token: String,
        method: String,
        params: Map<String, Any?> = emptyMap(),
        type: Type
    ): Result<T> {

        return try {

            val request = ApiRequestBuilder(token, method)
                .params(params)
                .build()

            Log.d("API_METHOD", method)
            Log.d("API_URL", baseUrl)
            // Only the names of the params: the token and values such as a password stay out of the log.
            Log.d("API_REQUEST", "params: ${request.params.keys}")

            val service = NetworkManager.getApiService(baseUrl)
            val response = service.execute(request)

            parseResponse(response, type)

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine stays a cancellation and does not
            // become an error Result. This catch must come before the catch of Exception.
            throw e
        } catch (e: Exception) {

            Log.e("API_CLIENT", "Request error", e)

            // Branch order matters: the four specific exceptions are all IOExceptions too, so the
            // IOException branch only takes the other I/O failures.
            val message = when (e) {
                is UnknownHostException -> "Нет подключения к Интернету"
                is SocketTimeoutException -> "Превышено время ожидания"
                is ConnectException -> "Не удалось подключиться к серверу"
                is SSLException -> "Ошибка SSL"
                is IOException -> "Ошибка сети"
                else -> e.message ?: "Неизвестная ошибка"
            }

            Result.Error(message)
        }
    }

    fun <T> parseResponse(
        response: Response<ApiResponse>,
        type: Type
    ): Result<T> {

        if (!response.isSuccessful) {
            return Result.Error("Ошибка соединения (${response.code()})")
        }

        val body = response.body()
            ?: return Result.Error("Пустой ответ сервера")

        Log.d("API_RESPONSE", gson.toJson(body))

        // A call can fail even when the HTTP status is a success, and then the server's message
        // becomes the error.
        if (!body.success) {
            return Result.Error(body.message)
        }

        // The envelope's data is written back to JSON and decoded again into the Type the caller
        // passed. A parse failure here still ends as an error Result when it is reached through
        // execute.
        val data: T = gson.fromJson(
            gson.toJson(body.data),
            type
        )

        return Result.Success(
            data,
            body.message
        )
    }
}
