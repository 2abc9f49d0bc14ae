/*
 * Fetches the menu through ApiClient with no params and returns the parsed MenuResponse in a
 * Result. Storing the menu is left to callers such as InitializationRepository.
 */
package ru.valsanix.client.repository

import com.google.gson.reflect.TypeToken
import ru.valsanix.client.menu.MenuResponse
import ru.valsanix.client.model.Result
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.network.ApiMethod

class MenuRepository(
    private val apiClient: ApiClient
) {

    suspend fun getMenu(): Result<MenuResponse> {

        val type = object : TypeToken<MenuResponse>() {}.type

        return apiClient.execute(
            method = ApiMethod.MENU_GET,
            type = type
        )
    }
}
