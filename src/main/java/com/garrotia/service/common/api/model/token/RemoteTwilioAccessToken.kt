package com.garrotia.service.common.api.model.token

import unnamed.Mp2

/**
 * Groups provider, credentials and ICE settings; all three are declared non-null.
 */
internal data class RemoteTwilioAccessToken(
    @Mp2("provider")
    val provider: String,
    @Mp2("credentials")
    val credentials: RemoteTokenCredentials,
    @Mp2("ice")
    val iceConfiguration: RemoteIceConfiguration,
)
