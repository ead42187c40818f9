/*
 * Gson model of an interval from a start day and opening minute to an end day and closing minute;
 * the id may be null.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteOpeningHoursInterval(
    @SerializedName("closing") val closingMinute: Long,
    @SerializedName("end_day") val endDay: Int,
    @SerializedName("id") val id: Int?,
    @SerializedName("opening") val openingMinute: Long,
    @SerializedName("start_day") val startDay: Int,
)
