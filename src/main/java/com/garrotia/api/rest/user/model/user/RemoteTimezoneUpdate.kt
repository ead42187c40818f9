/*
 * Gson model holding one string, mapped to the JSON field time_zone.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteTimezoneUpdate(
    @field:SerializedName("time_zone") val timezone: String
)
