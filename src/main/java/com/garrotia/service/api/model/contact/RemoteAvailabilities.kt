/*
 * Gson model whose "data" JSON array deserializes into a list of availability items.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteAvailabilities(
    @SerializedName("data") val users: List<RemoteAvailabilityItem>
)
