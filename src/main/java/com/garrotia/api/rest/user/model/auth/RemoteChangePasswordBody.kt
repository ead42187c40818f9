package com.garrotia.api.rest.user.model.auth

import unnamed.SerializedName

/**
 * Request body carrying only the account email, which must not be null.
 */
class RemoteChangePasswordBody(
    @SerializedName("email")
    val email: String
)
