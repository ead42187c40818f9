package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Carries only default_prefix, which is required here but nullable on RemoteUser.
 */
data class RemoteUserDefaultPrefix(
    @uc5("default_prefix") val defaultPrefix: String
)
