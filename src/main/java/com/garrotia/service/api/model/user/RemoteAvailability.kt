package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * The state is a raw String rather than an enum, so any state value fits.
 */
data class RemoteAvailability(
    @uc5("id") val id: Int,
    @uc5("state") val state: String,
)
