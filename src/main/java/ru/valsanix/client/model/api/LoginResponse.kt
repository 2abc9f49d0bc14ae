/*
 * Maps the JSON fields of a login reply to properties; "id_user" becomes id, and name is the only
 * field that may be null.
 */
package ru.valsanix.client.model.api

import com.google.gson.annotations.SerializedName

data class LoginResponse(
        @SerializedName("id_user") val id: Long,
        @SerializedName("login") val login: String,
        @SerializedName("email") val email: String,
        @SerializedName("name") val name: String?,
        @SerializedName("access_level") val accessLevel: String,
)
