package com.garrotia.service.common.api.model.token

import unnamed.Mp2

/**
 * ttl is held as text exactly as received; numeric use must parse it.
 */
data class RemoteIceConfiguration(
    @Mp2("iceServers")
    val iceServers: List<RemoteIceServer>,
    @Mp2("ttl")
    val ttl: String,
    @Mp2("username")
    val username: String,
)
