/*
 * Holds one phone entry that Gson fills from JSON fields with the same names. Serializable lets
 * the whole object go through Java serialization.
 */
package ru.valsanix.client.model.phones

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PhoneItem(

    @SerializedName("id")
    val id: Int,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: Int

) : Serializable
