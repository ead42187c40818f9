/*
 * Sends a conference-hold-participant event for the call, carrying whether the participant is a
 * teammate and the current user's id. Nothing is sent if there is no user.
 */
package com.garrotia.repository

import unnamed.Call

internal suspend fun AnalyticsCallGateway.trackConferenceHoldParticipant(
    currentCall: Call,
    isTeammate: Boolean,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.conferenceHoldParticipantEvent(
            currentCall = currentCall,
            isTeammate = isTeammate,
            userId = trackingContext.userId,
        ),
    )
}
