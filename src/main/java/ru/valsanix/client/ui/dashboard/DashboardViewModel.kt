/*
 * Lifecycle-scoped ViewModel exposing a load method; it keeps no state.
 */
package ru.valsanix.client.ui.dashboard

import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    fun load() {
    }
}
