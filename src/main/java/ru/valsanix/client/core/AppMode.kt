/*
 * Defines an intent extra key and two integer modes, auth and workspace.
 */
package ru.valsanix.client.core

object AppMode {

    const val EXTRA_MODE = "app_mode"

    const val AUTH = 0
    const val WORKSPACE = 1
}
