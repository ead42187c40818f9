package com.garrotia.service.api.model.push

import unnamed.uc5

/**
 * eventPayload is kept as a raw String under uc5 key "payload".
 */
data class RemotePushEvent(
    @uc5("eventName")
    val eventName: String,
    @uc5("payload")
    val eventPayload: String
)
