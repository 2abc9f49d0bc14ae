/*
 * Runs startup loading in a fixed order: first the menu is fetched and stored in the menu manager,
 * then the counters are refreshed through the counter updater. A failure in either step is logged
 * under the INIT tag, and only the menu outcome decides the returned result.
 */
package ru.valsanix.client.repository

import android.util.Log
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result

class InitializationRepository(
    private val menuRepository: MenuRepository = MenuRepository(
        ServiceLocator.getApiClient()
    )
) {

    suspend fun initialize(): Result<Unit> {

        // --- MENU ---
        val menuResult = menuRepository.getMenu()

        when (menuResult) {
            is Result.Success -> {
                // Only a successful fetch replaces the stored menu; on error the menu manager is
                // not updated.
                ServiceLocator.menuManager().setMenu(menuResult.data.items)
            }
            is Result.Error -> {
                Log.w("INIT", "menu.get: ${menuResult.message}")
            }
        }

        // --- COUNTERS ---
        val counterResult = ServiceLocator.counterUpdater().refresh()

        when (counterResult) {
            is Result.Error -> {
                Log.w("INIT", "counter.get: ${counterResult.message}")
            }
            else -> Unit
        }

        // The overall result depends on the menu only; counter errors are just logged.
        return when (menuResult) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(menuResult.message)
        }
    }
}
