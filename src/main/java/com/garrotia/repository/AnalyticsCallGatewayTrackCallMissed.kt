package com.garrotia.repository

import unnamed.Call

suspend fun trackCallMissed(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call,
) {
    // Returns before mapping when getUser() gives null, so the missed call is not recorded.
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    val event = gateway.analyticsMapper.mapCallMissed(
        call = call,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
