package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * One assignedTo applies to every id in callId; an empty list is not rejected.
 */
internal data class RemoteAssignActionBody(
    @field:uc5("assigned_to_id") var assignedTo: Int,
    @field:uc5("ids") var callId: List<Int>
)
