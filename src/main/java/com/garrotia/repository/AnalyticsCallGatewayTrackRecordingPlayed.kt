package com.garrotia.repository

import unnamed.RecordedCall
import unnamed.Wrappers

/**
 * Tracks the playing of a call recording for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackRecordingPlayedInlined(
    mapperGateway: AnalyticsCallGateway,
    call: RecordedCall,
    fromScreen: String
) {
    // Tracking is skipped when there is no current user. The user id is wrapped with Wrappers.wrap
    // and passed after the source screen.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.recordingPlayedEvent(
                    call,
                    fromScreen,
                    Wrappers.wrap(trackingContext.userId)
                )
            )
        }
}
