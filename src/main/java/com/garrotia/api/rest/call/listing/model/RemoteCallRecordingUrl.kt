/*
 * Pairs a direct URL with the URL from the "proxied" key, both declared non-null.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteCallRecordingUrl(
    @SerializedName("url")
    val url: String,
    @SerializedName("proxied")
    val proxyUrl: String
)
