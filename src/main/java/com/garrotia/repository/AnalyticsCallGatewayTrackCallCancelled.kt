package com.garrotia.repository

import unnamed.Call

suspend fun trackCallCancelled(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call
) {
    // No user means the cancellation is dropped silently; nothing is mapped or sent.
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    val event = gateway.analyticsMapper.mapCallCancelled(
        call = call,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
