package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Holds only the Int id; the key is the same "id" used by the other id fields.
 */
data class RemoteUpdatedUserId(
    @uc5("id") val id: Int
)
