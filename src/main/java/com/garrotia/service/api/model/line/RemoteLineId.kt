package com.garrotia.service.api.model.line

import unnamed.uc5

/**
 * Holds only the integer id, which is non-null, so it is never absent.
 */
data class RemoteLineId(
    @uc5("id")
    val id: Int
)
