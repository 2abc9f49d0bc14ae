/*
 * Holds one menu entry: a code, a display title and an optional icon.
 */
package ru.valsanix.client.menu

data class MenuItem(
        val code: String,
        val title: String,
        val icon: String? = null,
)
