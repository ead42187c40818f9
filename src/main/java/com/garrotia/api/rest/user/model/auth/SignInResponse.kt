package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * Every field is nullable; legacyAccessToken reads snake_case "access_token", the others
 * camelCase.
 */
class SignInResponse(
    @Json("idToken") val idToken: String?,
    @Json("access_token") val legacyAccessToken: String?,
    @Json("refreshToken") val refreshToken: String?,
    @Json("migrate") val migrate: Boolean?,
    @Json("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
