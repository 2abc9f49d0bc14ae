/*
 * One drawer row's data; counter defaults to 0, which hides the badge.
 */
package ru.valsanix.client.ui.main

data class DrawerMenuItem(
    val id: Int,
    val code: String,
    val title: String,
    val icon: String?,
    val counter: Int = 0,
    val isLogout: Boolean = false
)
