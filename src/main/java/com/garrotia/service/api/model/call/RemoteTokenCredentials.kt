/*
 * Gson model wrapping the one string read from the JSON "token" key.
 */
package com.garrotia.service.api.model.call

import com.google.gson.annotations.SerializedName

data class RemoteTokenCredentials(
    @SerializedName("token") val token: String
)
