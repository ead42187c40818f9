package com.garrotia.service.common.api.model.token

import unnamed.Mp2

/**
 * Wraps the single token string; declared non-null.
 */
data class RemoteTokenCredentials(
    @Mp2("token")
    val token: String,
)
