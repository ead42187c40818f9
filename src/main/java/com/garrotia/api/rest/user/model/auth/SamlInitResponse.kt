package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * Both URLs are typed non-null; neither key is modelled as optional.
 */
data class SamlInitResponse(
    @Json("url") val url: String,
    @Json("logoutUrl") val logoutUrl: String
)
