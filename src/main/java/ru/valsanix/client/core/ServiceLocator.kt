/*
 * Holds process-wide shared objects: init must store the application context first, then each
 * getter creates its manager or client on first call and returns that same instance afterwards.
 * Repositories are instead built fresh on each call around the one ApiClient, and the navigator is
 * whatever was last registered.
 */
package ru.valsanix.client.core

import android.content.Context
import android.util.Log
import ru.valsanix.client.counter.CounterManager
import ru.valsanix.client.counter.CounterUpdater
import ru.valsanix.client.menu.MenuManager
import ru.valsanix.client.network.ApiClient
import ru.valsanix.client.repository.AuthRepository
import ru.valsanix.client.repository.CounterRepository
import ru.valsanix.client.repository.LoginRepository
import ru.valsanix.client.repository.PushRepository
import ru.valsanix.client.session.SessionManager

object ServiceLocator {

    /**
     * Read by sessionManager(); calling that before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    /**
     * Created on first access; it holds no fields, and getState reads the session anew on every
     * call.
     */
    val appStateManager: AppStateManager by lazy { AppStateManager() }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private var sessionManager: SessionManager? = null
    private var apiClient: ApiClient? = null
    private var menuManager: MenuManager? = null
    private var counterManager: CounterManager? = null
    private var navigator: AppNavigator? = null
    private var counterUpdater: CounterUpdater? = null

    fun sessionManager(): SessionManager {
        // Repeated calls return this same instance, so session data is shared across all callers.
        if (sessionManager == null) {
            Log.d("SERVICE_LOCATOR", "Создан SessionManager")
            sessionManager = SessionManager(appContext)
        }
        return sessionManager!!
    }

    fun getApiClient(): ApiClient {
        if (apiClient == null) {
            Log.d("SERVICE_LOCATOR", "Создан ApiClient")
            apiClient = ApiClient()
        }
        return apiClient!!
    }

    fun menuManager(): MenuManager {
        if (menuManager == null) {
            Log.d("SERVICE_LOCATOR", "Создан MenuManager")
            menuManager = MenuManager()
        }
        return menuManager!!
    }

    fun counterManager(): CounterManager {
        if (counterManager == null) {
            Log.d("SERVICE_LOCATOR", "Создан CounterManager")
            counterManager = CounterManager()
        }
        return counterManager!!
    }

    fun counterUpdater(): CounterUpdater {
        if (counterUpdater == null) {
            Log.d("SERVICE_LOCATOR", "Создан CounterUpdater")
            counterUpdater = CounterUpdater()
        }
        return counterUpdater!!
    }

    fun getAuthRepository(): AuthRepository {
        // A new repository on each call, but every one wraps the same cached ApiClient.
        return AuthRepository(getApiClient())
    }

    fun getLoginRepository(): LoginRepository {
        return LoginRepository(getApiClient())
    }

    fun getCounterRepository(): CounterRepository {
        return CounterRepository(getApiClient())
    }

    fun getPushRepository(): PushRepository {
        return PushRepository(getApiClient())
    }

    fun registerNavigator(appNavigator: AppNavigator) {
        // Replaces any earlier navigator; only one is kept.
        this.navigator = appNavigator
    }

    /**
     * Null until registerNavigator has been called, so callers must handle its absence.
     */
    fun navigator(): AppNavigator? {
        return navigator
    }
}
