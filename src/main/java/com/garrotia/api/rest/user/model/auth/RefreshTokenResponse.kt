/*
 * Gson-mapped result of a token refresh; any of its three tokens may be null.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

class RefreshTokenResponse(
        @SerializedName("idToken") val idToken: String?,
        @SerializedName("refreshToken") val refreshToken: String?,
        @SerializedName("accessToken") val accessToken: String?
)
