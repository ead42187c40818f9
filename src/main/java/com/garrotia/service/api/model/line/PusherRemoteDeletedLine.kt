/*
 * Pairs a user_id with a RemoteLineId, not a full line, under "number".
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName as JSON

data class PusherRemoteDeletedLine(
    @field:JSON("user_id") val userId: Int,
    @field:JSON("number") val number: RemoteLineId,
)
