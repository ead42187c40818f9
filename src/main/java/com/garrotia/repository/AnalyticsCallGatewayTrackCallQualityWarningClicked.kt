/*
 * Builds a quality-warning-clicked event from the current call, location and warnings, tagged with
 * the user's id, and sends it through the analytics tracker.
 */
package com.garrotia.repository

import com.garrotia.entity.analytics.Location.Location
import unnamed.OngoingCall

internal suspend fun AnalyticsCallGateway.trackCallQualityWarningClicked(
    currentCall: OngoingCall,
    location: Location,
    warnings: List<CallQualityIssue>,
) {
    // Without a user, nothing is sent and the function returns quietly.
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.qualityWarningClickedEvent(
            userId = trackingContext.userId,
            currentCall = currentCall,
            location = location,
            warnings = warnings,
        ),
    )
}
