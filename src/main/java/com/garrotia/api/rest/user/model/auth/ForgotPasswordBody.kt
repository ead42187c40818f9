package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * Serialized with the single JSON key "email"; no other field is sent.
 */
class ForgotPasswordBody(
    @Json("email") val email: String
)
