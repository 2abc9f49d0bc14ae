/*
 * Message record with a sender's name, e-mail, phone and text, mapped by Gson from its
 * @SerializedName keys. As a Serializable data class it can be put in a Bundle, and equals
 * compares all eight fields.
 */
package ru.valsanix.client.model.messages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageItem(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: Int

) : Serializable
