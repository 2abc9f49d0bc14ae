/*
 * Generic JSON envelope with a success flag, a message and untyped data that the caller must
 * interpret.
 */
package ru.valsanix.client.model.api

import com.google.gson.annotations.SerializedName

data class ApiResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("message") val message: String,
        @SerializedName("data") val data: Any?
)
