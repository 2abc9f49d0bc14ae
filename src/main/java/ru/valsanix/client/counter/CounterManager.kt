/*
 * Holds one shared snapshot of section counts in a StateFlow: setCounters and clear swap the whole
 * map, and collectors of updates see each change.
 */
package ru.valsanix.client.counter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest counters per section code; updates emits every new set to the screens that
 * draw badges.
 */
class CounterManager {

    private val counters = MutableStateFlow<Map<String, Int>>(emptyMap())
    val updates: StateFlow<Map<String, Int>> = counters.asStateFlow()

    fun setCounters(values: Map<String, Int>) {
        // StateFlow skips emitting a map equal to the current one.
        counters.value = values
    }

    /**
     * A code with no counter counts as 0.
     */
    fun getCounter(code: String): Int = counters.value[code] ?: 0

    fun clear() {
        counters.value = emptyMap()
    }
}
