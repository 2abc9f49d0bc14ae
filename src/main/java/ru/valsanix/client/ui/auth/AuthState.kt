/*
 * Defines the UI states of a token check. Success carries the server response and a message.
 */
package ru.valsanix.client.ui.auth

import ru.valsanix.client.model.api.AuthResponse

sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    data class Success(val response: AuthResponse, val message: String) : AuthState()
    data class Error(val message: String) : AuthState()
}
