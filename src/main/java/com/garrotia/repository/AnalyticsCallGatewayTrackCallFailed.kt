package com.garrotia.repository

import unnamed.Call

suspend fun trackCallFailed(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call,
    failedMessage: String
) {
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    // userIds always holds exactly one id; companyId from the context is not passed here.
    val event = gateway.analyticsMapper.mapCallFailed(
        call = call,
        failedMessage = failedMessage,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
