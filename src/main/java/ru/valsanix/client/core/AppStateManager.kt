/*
 * Derives the app stage from the session: a missing connection is checked first, so with both
 * connection and user absent the result is NO_CONNECTION.
 */
package ru.valsanix.client.core

class AppStateManager {

    fun getState(): AppState {
        val sm = ServiceLocator.sessionManager()

        if (sm.getConnection() == null) return AppState.NO_CONNECTION
        if (sm.getUser() == null) return AppState.NO_USER

        return AppState.AUTHORIZED
    }

    fun isAuthorized(): Boolean {
        return getState() == AppState.AUTHORIZED
    }
}
