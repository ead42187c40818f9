package com.garrotia.repository

import com.garrotia.entity.analytics.Location.Location
import unnamed.Call
import unnamed.Wrappers

/**
 * Tracks the opening of an insight card for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackInsightCardOpenedInlined(
    mapperGateway: AnalyticsCallGateway,
    location: Location,
    currentCall: Call
) {
    // As with the closed card, nothing is sent without a current user, and the wrapped user id
    // goes before the call, not after it.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.insightCardOpenedEvent(
                    location,
                    Wrappers.wrap(trackingContext.userId),
                    currentCall
                )
            )
        }
}
