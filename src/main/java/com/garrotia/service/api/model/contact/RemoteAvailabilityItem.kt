/*
 * Same shape as the Pusher item, but the id key is "user_id".
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteAvailabilityItem(
    @SerializedName("user_id") val id: Int,
    @SerializedName("phone_v3") val availability: String
)
