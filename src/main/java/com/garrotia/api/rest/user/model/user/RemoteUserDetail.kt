package com.garrotia.api.rest.user.model.user

import java.util.Date
import unnamed.JsonKey

/**
 * Extension may be null, but createdAt is required and is held as a Date.
 */
internal data class RemoteUserDetail(
    @field:JsonKey("extension") val extension: String?,
    @field:JsonKey("created_at") val createdAt: Date
)
