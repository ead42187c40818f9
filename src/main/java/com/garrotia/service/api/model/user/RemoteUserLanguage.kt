package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Wraps the single language field, using the same key as RemoteUser.language.
 */
data class RemoteUserLanguage(
    @uc5("language") val language: String
)
