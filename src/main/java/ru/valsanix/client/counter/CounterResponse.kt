package ru.valsanix.client.counter

import com.google.gson.annotations.SerializedName

/**
 * Maps each section code to its number of new items.
 */
data class CounterResponse(
    @SerializedName("counters") val counters: Map<String, Int>
)
