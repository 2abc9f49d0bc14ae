/*
 * Immutable dashboard entry; only id, code and title must be supplied.
 */
package ru.valsanix.client.ui.dashboard

data class DashboardItem(
    val id: Int,
    val code: String,
    val title: String,
    val subtitle: String = "",
    val icon: String? = null,
    val counter: Int = 0,
    val isLogout: Boolean = false
)
