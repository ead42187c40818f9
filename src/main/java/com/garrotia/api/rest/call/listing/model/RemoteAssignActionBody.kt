/*
 * Pairs one assignee id string, serialized as "assigned_to_id", with the call ids serialized under
 * "ids".
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteAssignActionBody(
    @SerializedName("assigned_to_id")
    val assignedTo: String,
    @SerializedName("ids")
    val callId: List<Long>
)
