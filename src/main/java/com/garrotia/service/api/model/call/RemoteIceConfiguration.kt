/*
 * Gson model for ICE setup: a server list plus shared username, password and ttl, with ttl kept as
 * a string.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteIceConfiguration(
    @SerializedName("iceServers")
    val iceServers: List<RemoteIceServer>,
    @SerializedName("password")
    val password: String,
    @SerializedName("ttl")
    val ttl: String,
    @SerializedName("username")
    val username: String,
)
