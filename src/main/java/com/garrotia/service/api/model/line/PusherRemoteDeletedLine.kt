package com.garrotia.service.api.model.line

import unnamed.uc5 as JSON

/**
 * "number" holds only a RemoteLineId. Unlike the added event, this class does not extend
 * RemoteLine.
 */
data class PusherRemoteDeletedLine(
    @field:JSON("user_id") val userId: Int,
    @field:JSON("number") val number: RemoteLineId,
)
