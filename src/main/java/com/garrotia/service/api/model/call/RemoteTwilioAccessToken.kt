/*
 * Gson model nesting token credentials and the "ice" configuration under a provider string.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteTwilioAccessToken(
    @SerializedName("provider") val provider: String,
    @SerializedName("credentials") val credentials: RemoteTokenCredentials,
    @SerializedName("ice") val iceConfiguration: RemoteIceConfiguration
)
