package ru.valsanix.client.update

import com.google.gson.annotations.SerializedName

/**
 * apk is the full address of the new APK file; a forced update cannot be postponed.
 */
data class UpdateResponse(
    @SerializedName("versionCode") val versionCode: Int,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("apk") val apk: String,
    @SerializedName("force") val force: Boolean = false
)
