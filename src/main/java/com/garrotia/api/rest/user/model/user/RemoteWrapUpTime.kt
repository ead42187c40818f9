package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * The wrap-up time is nullable, so it can be absent as well as zero.
 */
internal data class RemoteWrapUpTime(
    @field:JsonKey("wrap_up_time") val wrapUpTime: Int?
)
