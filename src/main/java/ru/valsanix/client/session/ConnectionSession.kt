package ru.valsanix.client.session

/**
 * Connection data that SessionManager stores; apiVersion and config default to empty when not
 * given.
 */
data class ConnectionSession(
    val token: String,
    val siteUrl: String,
    val projectName: String,
    val projectYear: Int,
    val licensed: Boolean,
    val rate: String,
    val apiVersion: String = "",
    val config: Map<String, String> = emptyMap()
)
