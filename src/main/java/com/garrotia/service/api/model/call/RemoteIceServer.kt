/*
 * One ICE server entry, where the JSON key credential fills credentials and only credential and
 * username are nullable.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteIceServer(
    @SerializedName("credential")
    val credentials: String?,
    @SerializedName("url")
    val url: String,
    @SerializedName("urls")
    val urls: String,
    @SerializedName("username")
    val username: String?,
)
