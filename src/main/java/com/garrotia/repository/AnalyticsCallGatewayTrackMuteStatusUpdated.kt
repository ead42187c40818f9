package com.garrotia.repository

import unnamed.Call
import unnamed.Wrappers

/**
 * Tracks a mute status change of the current call for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackMuteStatusUpdatedInlined(
    mapperGateway: AnalyticsCallGateway,
    isMuted: Boolean,
    currentCall: Call
) {
    // A missing current user means no event. The wrapped user id is the last argument, after the
    // mute flag and the call.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.muteStatusUpdatedEvent(
                    isMuted,
                    currentCall,
                    Wrappers.wrap(trackingContext.userId)
                )
            )
        }
}
