/*
 * Reports a playback speed change on a recorded call as an analytics event, which the mapper of
 * the passed gateway builds and the receiver's service sends.
 */
package com.garrotia.repository

import unnamed.RecordedCall

/**
 * Tracks a playback speed change for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackPlaybackSpeedChangedInlined(
    mapperGateway: AnalyticsCallGateway,
    speed: Float,
    call: RecordedCall,
    screen: String
) {
    // A null current user stops the chain, so nothing is tracked; companyId enters the tracking
    // context, but only the unwrapped userId reaches the mapper.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.playbackSpeedChangedEvent(
                    speed,
                    call,
                    screen,
                    trackingContext.userId
                )
            )
        }
}
