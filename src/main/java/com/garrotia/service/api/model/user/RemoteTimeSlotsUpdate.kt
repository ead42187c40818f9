package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Carries the whole interval list under "opening_hours"; the type also allows an empty list.
 */
data class RemoteTimeSlotsUpdate(
    @uc5("opening_hours") val openingHours: List<RemoteOpeningHoursInterval>,
)
