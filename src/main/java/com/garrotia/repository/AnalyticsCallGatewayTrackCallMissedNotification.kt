package com.garrotia.repository

import unnamed.SimpleCall

/**
 * Overloads trackCallMissed by parameter type: passing a SimpleCall selects the notification
 * mapper.
 */
suspend fun trackCallMissed(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: SimpleCall,
) {
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    val event = gateway.analyticsMapper.mapCallMissedNotification(
        call = call,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
