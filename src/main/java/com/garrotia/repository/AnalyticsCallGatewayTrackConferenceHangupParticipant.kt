/*
 * Passes the call, the conference participant list and one participant id to the mapper's
 * conference-hangup-participant event, then sends it with the user's id. Without a user it returns
 * early.
 */
package com.garrotia.repository

import unnamed.Call

internal suspend fun AnalyticsCallGateway.trackConferenceHangupParticipant(
    currentCall: Call,
    participants: List<Participant>,
    participantId: String,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.conferenceHangupParticipantEvent(
            currentCall = currentCall,
            participants = participants,
            participantId = participantId,
            userId = trackingContext.userId,
        ),
    )
}
