package com.garrotia.service.api.model.ringtone

import com.google.gson.annotations.SerializedName


/**
 * displayedName maps to SerializedName key "friendly_name"; name and url keep their own keys.
 */
data class RemoteRingtone(
    @SerializedName("name")
    val name: String,
    @SerializedName("friendly_name")
    val displayedName: String,
    @SerializedName("url")
    val url: String
)
