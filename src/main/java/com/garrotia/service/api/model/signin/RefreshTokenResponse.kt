/*
 * Gson model of a token refresh reply; every field is nullable, so any key the reply omits stays
 * null.
 */
package com.garrotia.service.api.model.signin

import com.google.gson.annotations.SerializedName


/**
 * legacyAccessToken reads "access_token" while accessToken reads "accessToken", so either spelling
 * can be carried.
 */
class RefreshTokenResponse(
    @SerializedName("idToken") val idToken: String?,
    @SerializedName("access_token") val legacyAccessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
