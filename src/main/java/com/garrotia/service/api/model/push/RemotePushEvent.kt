package com.garrotia.service.api.model.push

import com.google.gson.annotations.SerializedName


/**
 * eventPayload is kept as a raw String under SerializedName key "payload".
 */
data class RemotePushEvent(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("payload")
    val eventPayload: String
)
