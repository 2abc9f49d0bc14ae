/*
 * Event record that Gson reads through the @SerializedName keys. As a Serializable data class it
 * can go into a Bundle, and equality compares all six fields.
 */
package ru.valsanix.client.model.events

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventItem(

    @SerializedName("id")
    val id: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("user")
    val user: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: Int

) : Serializable
