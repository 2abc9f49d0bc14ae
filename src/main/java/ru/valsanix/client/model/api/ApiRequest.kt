/*
 * Bundles a token, a method name, parameters and attached files; parameters and files default to
 * empty.
 */
package ru.valsanix.client.model.api

data class ApiRequest(
        val token: String,
        val method: String,
        val params: Map<String, Any?> = mutableMapOf(),
        val files: List<ApiFile> = mutableListOf()
)
