/*
 * Holds an external transfer's creation time, destination and state as plain strings taken from
 * the matching JSON keys.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteExternalTransfer(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("state")
    val state: String
)
