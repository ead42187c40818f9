package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * The prefix is kept as a String, so leading zeros or plus signs survive.
 */
internal data class RemoteUserDefaultPrefix(
    @field:JsonKey("default_prefix") val defaultPrefix: String
)
