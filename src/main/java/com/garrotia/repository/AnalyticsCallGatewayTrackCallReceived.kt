/*
 * Sends a call-received event for the given call, with the user's id passed through
 * singletonListOf as the mapper's userIds argument.
 */
package com.garrotia.repository

import unnamed.Call
import unnamed.singletonListOf

internal suspend fun AnalyticsCallGateway.trackCallReceived(
    call: Call,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.callReceivedEvent(
            call = call,
            userIds = singletonListOf(trackingContext.userId),
        ),
    )
}
