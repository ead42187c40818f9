/*
 * Gson model for a sign-in response; every field is nullable, so absent keys read as null.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Only the legacyAccessToken key, "access_token", is snake_case.
 */
class SignInResponse(
    @SerializedName("idToken") val idToken: String?,
    @SerializedName("access_token") val legacyAccessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("migrate") val migrate: Boolean?,
    @SerializedName("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long?,
)
