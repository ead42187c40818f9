/*
 * Gson model of one availability entry: a numeric id with a state string.
 */
package com.garrotia.api.rest.user.model.availability

import com.google.gson.annotations.SerializedName

data class RemoteAvailability(
        @SerializedName("id") val id: Int,
        @SerializedName("state") val state: String
)
