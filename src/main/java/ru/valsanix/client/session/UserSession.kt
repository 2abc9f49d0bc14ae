package ru.valsanix.client.session

/**
 * Data for the signed-in user; name is the only field that may be null.
 */
data class UserSession(
    val id: Long,
    val login: String,
    val email: String,
    val name: String?,
    val accessLevel: String
)
