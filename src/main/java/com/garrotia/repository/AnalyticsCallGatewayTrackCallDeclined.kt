package com.garrotia.repository

import unnamed.Call

suspend fun trackCallDeclined(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call
) {
    // The user and the send service come from inlineGateway, while the mapper comes from gateway.
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    val event = gateway.analyticsMapper.mapCallDeclined(
        call = call,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
