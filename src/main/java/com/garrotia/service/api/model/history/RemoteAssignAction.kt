package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * Wraps exactly one body, held in a var so it can be replaced later.
 */
internal data class RemoteAssignAction(
    @field:uc5("calls") var assignActionBody: RemoteAssignActionBody
)
