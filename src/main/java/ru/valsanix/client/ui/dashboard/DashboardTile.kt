/*
 * Immutable tile record; unlike DashboardItem, every field must be passed.
 */
package ru.valsanix.client.ui.dashboard

data class DashboardTile(
    val code: String,
    val title: String,
    val icon: String?,
    val counter: Int
)
