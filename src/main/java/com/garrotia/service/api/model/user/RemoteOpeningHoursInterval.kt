package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Opening and closing are Long minute counts; id is the only nullable field.
 */
data class RemoteOpeningHoursInterval(
    @uc5("closing") val closingMinute: Long,
    @uc5("end_day") val endDay: Int,
    @uc5("id") val id: Int?,
    @uc5("opening") val openingMinute: Long,
    @uc5("start_day") val startDay: Int,
)
