/*
 * Lists the three session stages, from no connection to a fully authorized user.
 */
package ru.valsanix.client.core

enum class AppState {
    NO_CONNECTION,
    NO_USER,
    AUTHORIZED
}
