package ru.valsanix.client.utils

object Constants {
    /**
     * Scheme and host of the fixed servers below, read from the system property "valsanix.server"
     * on every use, so tests and runs can point the app at another machine.
     */
    private val SERVER: String
        get() = System.getProperty("valsanix.server", "https://cms-backend.example")

    val AUTH_SERVER get() = "$SERVER/api/token/index.php"
    val UPDATE_SERVER get() = "$SERVER/apps/update/index.php"
    /**
     * Path only, unlike the full server URLs defined beside it.
     */
    const val CLIENT_API_PATH = "/api/index.php"
    val CLIENT_ICONS_PATH get() = "$SERVER/api/icons/"
    const val PREFS_NAME = "valsanix"
    const val PREF_SESSION = "session"
}
