/*
 * Sends a quality-warning-displayed event for the current call, tagged with the user's id. Like
 * the other tracking extensions, it sends nothing when there is no user.
 */
package com.garrotia.repository

import unnamed.OngoingCall

internal suspend fun AnalyticsCallGateway.trackCallQualityWarningDisplayed(
    currentCall: OngoingCall,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.qualityWarningDisplayedEvent(
            userId = trackingContext.userId,
            currentCall = currentCall,
        ),
    )
}
