/*
 * Collects the parameters and files of one API call around a fixed token and method name, then
 * packs them into an ApiRequest. Each adder returns the builder, so calls can be chained.
 */
package ru.valsanix.client.network

import java.io.File

import ru.valsanix.client.model.api.ApiFile
import ru.valsanix.client.model.api.ApiRequest

class ApiRequestBuilder(

    private val token: String,

    private val method: String

) {

    private val params = mutableMapOf<String, Any?>()

    private val files = mutableListOf<ApiFile>()

    fun param(name: String, value: Any?): ApiRequestBuilder {

        // A repeated name overwrites the earlier value, and params does the same for every key it
        // shares with the current map.
        params[name] = value

        return this
    }

    fun params(values: Map<String, Any?>): ApiRequestBuilder {

        params.putAll(values)

        return this
    }

    fun file(name: String, file: File, mimeType: String): ApiRequestBuilder {

        files += ApiFile(
            name = name,
            file = file,
            mimeType = mimeType
        )

        return this
    }

    fun build(): ApiRequest {

        return ApiRequest(
            token = token,
            method = method,
            params = params,
            files = files
        )
    }
}
