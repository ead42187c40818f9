/*
 * Gson model wrapping a list of intervals under the JSON key "opening_hours".
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteTimeSlotsUpdate(
    @SerializedName("opening_hours") val openingHours: List<RemoteOpeningHoursInterval>,
)
