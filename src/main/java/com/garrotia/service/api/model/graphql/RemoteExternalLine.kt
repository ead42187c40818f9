/*
 * Holds a phone number and an optional RemoteContact, which may be null.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteExternalLine(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("contact") val contact: RemoteContact?,
)
