/*
 * A Gson model holding an ID token, a refresh token and the refresh token's expiry as a Long.
 */
package com.garrotia.service.api.model

import com.google.gson.annotations.SerializedName

data class RemoteGraphQlAccess(
    @SerializedName("idToken") val idToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("refreshTokenExpirationDate") val refreshTokenExpirationDate: Long,
)
