/*
 * Gson model holding only the "exp" field, read as a Long; other keys are skipped.
 */
package com.garrotia.service.common.api.model.token

import com.google.gson.annotations.SerializedName


internal data class RemoteJwtTwilioAccessToken(
    @SerializedName("exp")
    val expirationTimestamp: Long,
)
