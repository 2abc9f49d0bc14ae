/*
 * Wraps the menu entries read from the "items" key of a JSON reply.
 */
package ru.valsanix.client.menu

import com.google.gson.annotations.SerializedName

data class MenuResponse(
        @SerializedName("items") val items: List<MenuItem>
)
