/*
 * Holds one non-null full name, read from the JSON key fullName.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteAgent(
    @SerializedName("fullName") val fullName: String
)
