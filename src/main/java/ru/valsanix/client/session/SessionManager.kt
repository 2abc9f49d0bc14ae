/*
 * Keeps one Session in memory and mirrors it as Gson JSON in private SharedPreferences, reading it
 * back once when the manager is built. A connection must be saved before a user can be, and saving
 * a connection replaces the whole session, dropping any user.
 */
package ru.valsanix.client.session

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import ru.valsanix.client.utils.Constants

class SessionManager(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Must be declared after preferences and gson, since loadFromStorage uses both during
     * construction.
     */
    private var cachedSession: Session? = loadFromStorage()

    fun getSession() = cachedSession
    fun getConnection() = cachedSession?.connection
    fun getUser() = cachedSession?.user

    fun hasConnection(): Boolean {
        return getConnection() != null
    }

    fun hasUser(): Boolean {
        return getUser() != null
    }

    fun isAuthorized(): Boolean {
        return hasConnection() && hasUser()
    }

    fun saveConnection(connection: ConnectionSession) {
        cachedSession = Session(connection = connection)
        save()
    }

    fun saveUser(user: UserSession) {
        // With no connection saved, the user is silently ignored and nothing is written.
        val currentConnection = cachedSession?.connection ?: return
        cachedSession = Session(connection = currentConnection, user = user)
        save()
    }

    fun clear() {
        cachedSession = null
        // Clears both the in-memory copy and the stored JSON; apply writes to disk asynchronously.
        preferences.edit().remove(Constants.PREF_SESSION).apply()
    }

    private fun save() {
        preferences.edit()
            .putString(Constants.PREF_SESSION, gson.toJson(cachedSession))
            .apply()
    }

    private fun loadFromStorage(): Session? {
        val json = preferences.getString(Constants.PREF_SESSION, null) ?: return null
        return gson.fromJson(json, Session::class.java)
    }
}
