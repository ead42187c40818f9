package com.garrotia.repository

import unnamed.Call

suspend fun trackCallOpened(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call,
) {
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    // The context's companyId is built, but only userId reaches the opened event.
    val event = gateway.analyticsMapper.mapCallOpened(
        call = call,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
