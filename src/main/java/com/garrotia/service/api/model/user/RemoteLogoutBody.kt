package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Only the device id is carried, and its key is camelCase, unlike most keys here.
 */
data class RemoteLogoutBody(
    @uc5("deviceId") val deviceId: String,
)
