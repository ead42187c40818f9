package com.garrotia.service.common.api.model.token

import unnamed.Mp2

/**
 * Only the exp field is declared; it is held as a Long.
 */
internal data class RemoteJwtTwilioAccessToken(
    @Mp2("exp")
    val expirationTimestamp: Long,
)
