/*
 * Holds only the exp claim of the Twilio access token JWT, as a Long.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteJwtTwilioAccessToken(
    @SerializedName("exp")
    val expirationTimestamp: Long
)
