package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * Carries only the token, under the camelCase JSON key "idToken".
 */
data class SignInGoogleUserBody(
    @Json("idToken") val idToken: String
)
