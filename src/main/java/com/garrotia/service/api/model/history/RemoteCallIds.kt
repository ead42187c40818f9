/*
 * Wraps a RemoteListIds under the JSON key calls.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


internal data class RemoteCallIds(
    @field:SerializedName("calls") val calls: RemoteListIds
)
