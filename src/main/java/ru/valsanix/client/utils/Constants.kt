package ru.valsanix.client.utils

object Constants {
    const val AUTH_SERVER = "https://cms-backend.example/api/token/index.php"
    const val UPDATE_SERVER = "https://cms-backend.example/apps/update/index.php"
    /**
     * Path only, unlike the full server URLs defined beside it.
     */
    const val CLIENT_API_PATH = "/api/index.php"
    const val CLIENT_ICONS_PATH = "https://cms-backend.example/api/icons/"
    const val PREFS_NAME = "valsanix"
    const val PREF_SESSION = "session"
}
