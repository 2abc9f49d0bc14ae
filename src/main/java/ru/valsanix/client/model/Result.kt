/*
 * Holds an outcome: either data with an optional message, or only an error message.
 */
package ru.valsanix.client.model

sealed class Result<out T> {
    data class Success<out T>(val data: T, val message: String = "") : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
