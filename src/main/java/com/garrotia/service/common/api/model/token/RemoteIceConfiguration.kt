/*
 * Gson model of an ICE block holding a server list, a ttl read as a string rather than a number,
 * and a username.
 */
package com.garrotia.service.common.api.model.token

import com.google.gson.annotations.SerializedName


data class RemoteIceConfiguration(
    @SerializedName("iceServers")
    val iceServers: List<RemoteIceServer>,
    @SerializedName("ttl")
    val ttl: String,
    @SerializedName("username")
    val username: String,
)
