package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Opening intervals plus a time zone kept as a raw string that is never parsed here.
 */
data class RemoteWorkingHours(
    @uc5("opening_hours") val openingHours: List<RemoteOpeningHoursInterval>,
    @uc5("time_zone") val timezone: String,
    @uc5("state") val state: String = "always_opened", // Set to "always_opened" by default
)
