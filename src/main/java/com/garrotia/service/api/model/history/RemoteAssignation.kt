package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * Both ids are non-null Int, so each must be supplied.
 */
internal data class RemoteAssignation(
    @field:uc5("to") var assignedTo: Int,
    @field:uc5("by") var assignedBy: Int,
)
