/*
 * Groups opening intervals, a time_zone string and a state string under their JSON keys.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


/**
 * The always_opened default applies only to Kotlin constructor calls that leave out state.
 */
data class RemoteWorkingHours(
    @SerializedName("opening_hours") val openingHours: List<RemoteOpeningHoursInterval>,
    @SerializedName("time_zone") val timezone: String,
    @SerializedName("state") val state: String = "always_opened", // Set to "always_opened" by default
)
