/*
 * Logout request body pairing a device id with its refresh token, both required.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class RemoteLogoutBody(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("refreshToken") val refreshToken: String
)
