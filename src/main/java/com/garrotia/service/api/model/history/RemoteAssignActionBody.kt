/*
 * Assigns the listed call ids to one user id, sent as assigned_to_id.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


internal data class RemoteAssignActionBody(
    @field:SerializedName("assigned_to_id") var assignedTo: Int,
    @field:SerializedName("ids") var callId: List<Int>
)
