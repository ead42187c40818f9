package com.garrotia.service.api.model.signin

import unnamed.uc5

/**
 * Every field is nullable; legacyAccessToken uses "access_token", accessToken uses "accessToken".
 */
class RefreshTokenResponse(
    @uc5("idToken") val idToken: String?,
    @uc5("access_token") val legacyAccessToken: String?,
    @uc5("refreshToken") val refreshToken: String?,
    @uc5("accessToken") val accessToken: String?,
    @uc5("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
