package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * Both names are required non-null Strings and are sent together in one object.
 */
internal data class RemoteUserIdentityUpdate(
    @field:JsonKey("first_name") val firstName: String,
    @field:JsonKey("last_name") val lastName: String
)
