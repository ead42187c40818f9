package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


/**
 * The property is named timezone, but its SerializedName key stays "time_zone".
 */
data class RemoteTimezoneUpdate(
    @SerializedName("time_zone") val timezone: String
)
