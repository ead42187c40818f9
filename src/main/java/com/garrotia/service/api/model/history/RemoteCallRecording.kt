/*
 * Gson model carrying one recording URL, read from the JSON key proxied.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteCallRecording(
    @SerializedName("proxied") val proxiedUrl: String,
)
