/*
 * Gson model pairing an "id" integer with an availability string.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class PusherRemoteAvailabilityItem(
    @SerializedName("id") val id: Int,
    @SerializedName("phone_v3") val availability: String
)
