/*
 * Gson model holding one device identifier string under the JSON key "deviceId".
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteLogoutBody(
    @SerializedName("deviceId") val deviceId: String,
)
