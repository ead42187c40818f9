package com.garrotia.service.api.model.signin

import unnamed.uc5

/**
 * Same token fields as RefreshTokenResponse plus a migrate flag; every field is nullable.
 */
class SignInResponse(
    @uc5("idToken") val idToken: String?,
    @uc5("access_token") val legacyAccessToken: String?,
    @uc5("refreshToken") val refreshToken: String?,
    @uc5("migrate") val migrate: Boolean?,
    @uc5("accessToken") val accessToken: String?,
    @uc5("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
