/*
 * Gson model of a sign-in reply, carrying the refresh reply's token keys plus a nullable "migrate"
 * flag.
 */
package com.garrotia.service.api.model.signin

import com.google.gson.annotations.SerializedName


/**
 * All six fields are nullable; legacyAccessToken and accessToken come from the distinct keys
 * "access_token" and "accessToken".
 */
class SignInResponse(
    @SerializedName("idToken") val idToken: String?,
    @SerializedName("access_token") val legacyAccessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("migrate") val migrate: Boolean?,
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
