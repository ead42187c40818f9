/*
 * Gson model pairing a recording url with the value under the proxied key.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteCallRecordingUrl(
    @SerializedName("url") val url: String,
    @SerializedName("proxied") val proxyUrl: String,
)
