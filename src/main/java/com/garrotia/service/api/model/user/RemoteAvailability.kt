/*
 * Gson model pairing an integer id with a state string, keyed "id" and "state".
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteAvailability(
    @SerializedName("id") val id: Int,
    @SerializedName("state") val state: String,
)
