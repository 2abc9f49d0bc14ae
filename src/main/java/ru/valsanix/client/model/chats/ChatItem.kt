/*
 * Gson maps each property from the JSON key in its @SerializedName: a ChatItem holds a dialog's
 * header and its list of ChatMessageItem entries. Gson fills fields by reflection, so a missing
 * key leaves a non-null Kotlin property null. Both classes are Serializable, so they can go into a
 * Bundle.
 */
package ru.valsanix.client.model.chats

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatItem(

    @SerializedName("id")
    val id: Int,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: Int,

    /**
     * The chat's messages, oldest first.
     */
    @SerializedName("chat")
    val chat: List<ChatMessageItem>

) : Serializable

data class ChatMessageItem(

    /**
     * Who wrote it: "client" or "manager".
     */
    @SerializedName("type")
    val type: String,

    @SerializedName("user")
    val user: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String

) : Serializable
