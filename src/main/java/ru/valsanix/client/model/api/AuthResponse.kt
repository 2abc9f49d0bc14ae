/*
 * Maps the JSON fields of an authentication reply to properties and turns them into a
 * ConnectionSession. The reply carries no token, so toConnection takes the token from the caller
 * and joins the two.
 */
package ru.valsanix.client.model.api

import com.google.gson.annotations.SerializedName
import ru.valsanix.client.session.ConnectionSession

data class AuthResponse(
        @SerializedName("site_url") val siteUrl: String,
        @SerializedName("project_name") val projectName: String,
        @SerializedName("project_year") val projectYear: Int,
        @SerializedName("licensed") val licensed: Boolean,
        @SerializedName("rate") val rate: String,
        @SerializedName("api_version") val apiVersion: String = "",
        @SerializedName("config") val config: Map<String, String>? = null
) {
    /**
     * A null config becomes an empty map, so ConnectionSession never receives null.
     */
    fun toConnection(token: String): ConnectionSession {
        // Each field is copied across by name, and only config is changed on the way.
        return ConnectionSession(
                token = token,
                siteUrl = siteUrl,
                projectName = projectName,
                projectYear = projectYear,
                licensed = licensed,
                rate = rate,
                apiVersion = apiVersion,
                config = config ?: emptyMap()
        )
    }
}
