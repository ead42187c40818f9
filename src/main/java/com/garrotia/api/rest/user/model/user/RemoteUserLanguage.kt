package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * Language is a plain String, and this class checks no format or allowed values.
 */
internal data class RemoteUserLanguage(
    @field:JsonKey("language") val language: String
)
