/*
 * Order records that Gson maps through their @SerializedName keys: an OrderItem carries the
 * order's header fields and its list of OrderGoodItem entries. Both are Serializable data classes,
 * so equality covers every field, including goods. OrdersAdapter's diff uses that equality to
 * decide when a row is redrawn.
 */
package ru.valsanix.client.model.orders

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderItem(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("delivery")
    val delivery: String,

    @SerializedName("contacts")
    val contacts: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("price")
    val price: Double,

    @SerializedName("payment")
    val payment: String,

    /**
     * Id of the employee who last changed the status; null or 0 when nobody has.
     */
    @SerializedName("user")
    val user: Int?,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("success")
    val success: Int,

    @SerializedName("goods")
    val goods: List<OrderGoodItem>

) : Serializable

data class OrderGoodItem(

    @SerializedName("name")
    val name: String,

    @SerializedName("barcode")
    val barcode: String,

    @SerializedName("count")
    val count: Int,

    @SerializedName("price")
    val price: Double

) : Serializable
