package ru.valsanix.client.model.list

/**
 * A null status asks for every status.
 */
data class ListFilter(
    val status: Int? = null,
    val page: Int = 1,
    val limit: Int = 50,
    val search: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null
)
