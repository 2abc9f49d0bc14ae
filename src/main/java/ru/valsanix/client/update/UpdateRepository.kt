package ru.valsanix.client.update

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import ru.valsanix.client.model.Result
import ru.valsanix.client.network.HttpClientFactory
import ru.valsanix.client.utils.Constants

class UpdateRepository {

    /**
     * Asks the update server for the newest build; any failure comes back as an Error.
     */
    suspend fun check(): Result<UpdateResponse> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(Constants.UPDATE_SERVER).build()
            HttpClientFactory.create().newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    Result.Error("Ошибка соединения (${response.code})")
                } else {
                    Result.Success(Gson().fromJson(body, UpdateResponse::class.java))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e.message ?: "Неизвестная ошибка")
        }
    }
}
