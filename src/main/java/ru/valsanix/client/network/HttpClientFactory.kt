/*
 * Builds a new OkHttp client on each call, with a 15-second connect timeout and a 30-second read
 * timeout.
 */
package ru.valsanix.client.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object HttpClientFactory {

    /**
     * One client setup for the API and the update download.
     */
    fun create(): OkHttpClient {

        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
