package com.garrotia.repository

import com.garrotia.entity.analytics.Location.Location
import unnamed.Call
import unnamed.Wrappers

/**
 * Tracks the closing of an insight card for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackInsightCardClosedInlined(
    mapperGateway: AnalyticsCallGateway,
    location: Location,
    currentCall: Call
) {
    // Without a current user no event is sent. The wrapped user id comes before the call here, the
    // reverse of the hold and mute events.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.insightCardClosedEvent(
                    location,
                    Wrappers.wrap(trackingContext.userId),
                    currentCall
                )
            )
        }
}
