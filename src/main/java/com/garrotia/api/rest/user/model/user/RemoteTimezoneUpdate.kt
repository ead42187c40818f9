package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * This class has a single field, mapped to the underscored key time_zone.
 */
internal data class RemoteTimezoneUpdate(
    @field:JsonKey("time_zone") val timezone: String
)
