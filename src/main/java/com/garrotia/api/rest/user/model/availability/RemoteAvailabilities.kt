/*
 * Wraps the list of user availabilities, which Gson reads from the data key.
 */
package com.garrotia.api.rest.user.model.availability

import com.google.gson.annotations.SerializedName

data class RemoteAvailabilities(
    @SerializedName("data") val users: List<RemoteAvailabilityItem>
)
