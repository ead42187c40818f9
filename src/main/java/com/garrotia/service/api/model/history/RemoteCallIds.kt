package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * calls is non-null, so a RemoteListIds must always be supplied.
 */
internal data class RemoteCallIds(
    @field:uc5("calls") val calls: RemoteListIds
)
