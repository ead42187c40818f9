/*
 * Sends a call-recording event that says whether recording started automatically, along with the
 * call and the user's id. It is skipped when no user is available.
 */
package com.garrotia.repository

import unnamed.Call

internal suspend fun AnalyticsCallGateway.trackCallRecording(
    isRecordingAutoStarted: Boolean,
    currentCall: Call,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.callRecordingEvent(
            isRecordingAutoStarted = isRecordingAutoStarted,
            currentCall = currentCall,
            userId = trackingContext.userId,
        ),
    )
}
