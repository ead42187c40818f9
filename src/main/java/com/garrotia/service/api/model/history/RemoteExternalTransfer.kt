/*
 * Gson model of an external transfer; time, destination and state stay raw strings.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteExternalTransfer(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("state") val state: String,
)
