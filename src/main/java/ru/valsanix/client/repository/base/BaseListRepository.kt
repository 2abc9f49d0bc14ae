/*
 * Base class for repositories that fetch lists. A subclass supplies the API method name and the
 * reflected list type, and load turns a ListFilter into request params and passes all three to
 * ApiClient.execute.
 */
package ru.valsanix.client.repository.base

import java.lang.reflect.Type

import ru.valsanix.client.model.Result
import ru.valsanix.client.model.list.ListFilter
import ru.valsanix.client.network.ApiClient

abstract class BaseListRepository<T>(
    protected val api: ApiClient
) {
    protected abstract val method: String
    protected abstract val listType: Type

    /**
     * Puts every filter field into the map, null ones included; subclasses override this to add or
     * change keys.
     */
    protected open fun buildParams(filter: ListFilter): Map<String, Any?> {
        return mapOf(
            "status" to filter.status,
            "page" to filter.page,
            "limit" to filter.limit,
            "search" to filter.search,
            "date_from" to filter.dateFrom,
            "date_to" to filter.dateTo
        )
    }

    open suspend fun load(filter: ListFilter = ListFilter()): Result<List<T>> {
        return api.execute(
            method = method,
            params = buildParams(filter),
            type = listType
        )
    }
}
