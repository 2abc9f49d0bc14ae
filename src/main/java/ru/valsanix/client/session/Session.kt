package ru.valsanix.client.session

/**
 * Holds a connection plus an optional user, which stays null until saveUser sets one.
 */
data class Session(
    val connection: ConnectionSession,
    val user: UserSession? = null
)
