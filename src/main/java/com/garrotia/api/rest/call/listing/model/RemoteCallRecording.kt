/*
 * Holds a nullable recording URL, so a missing "url" key stays null.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteCallRecording(
    @SerializedName("url")
    val url: String?
)
