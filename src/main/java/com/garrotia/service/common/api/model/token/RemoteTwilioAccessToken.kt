/*
 * Gson model of the whole token payload: the provider name, the credentials object carrying the
 * token, and the ICE block read from the "ice" key.
 */
package com.garrotia.service.common.api.model.token

import com.google.gson.annotations.SerializedName


data class RemoteTwilioAccessToken(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("credentials")
    val credentials: RemoteTokenCredentials,
    @SerializedName("ice")
    val iceConfiguration: RemoteIceConfiguration,
)
