package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * The property is named timezone, but its uc5 key stays "time_zone".
 */
data class RemoteTimezoneUpdate(
    @uc5("time_zone") val timezone: String
)
