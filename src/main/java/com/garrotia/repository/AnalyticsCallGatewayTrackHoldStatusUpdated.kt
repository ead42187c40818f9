package com.garrotia.repository

import unnamed.Call
import unnamed.Wrappers

/**
 * Tracks a hold status change of the current call for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackHoldStatusUpdatedInlined(
    mapperGateway: AnalyticsCallGateway,
    isHeld: Boolean,
    currentCall: Call
) {
    // Nothing is tracked without a current user. Here the user id goes through Wrappers.wrap and
    // comes after the call, unlike the insight-card events.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.holdStatusUpdatedEvent(
                    isHeld,
                    currentCall,
                    Wrappers.wrap(trackingContext.userId)
                )
            )
        }
}
