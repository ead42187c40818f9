package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * number is always required; userId may be null but has no default and must be passed.
 */
internal data class RemoteCallActor(
    @field:uc5("caller_name") val callerName: String? = null,
    @field:uc5("name") val name: String? = null,
    @field:uc5("number") val number: String,
    @field:uc5("user_id") val userId: Int?
)
