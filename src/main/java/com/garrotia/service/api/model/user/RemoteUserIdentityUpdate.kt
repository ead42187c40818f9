package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Both names are required together, unlike the nullable names on RemoteUser.
 */
data class RemoteUserIdentityUpdate(
    @uc5("first_name") val firstName: String,
    @uc5("last_name") val lastName: String
)
