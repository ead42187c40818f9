/*
 * Reports a call rating by passing the call, the numeric rating and the bad-reason type to the
 * mapper, then sending the resulting event for the current user.
 */
package com.garrotia.repository

import com.garrotia.entity.BadReasonType
import unnamed.Call

internal suspend fun AnalyticsCallGateway.trackCallRated(
    currentCall: Call,
    rating: Int,
    reason: BadReasonType,
) {
    // No user means no event.
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.callRatedEvent(
            currentCall = currentCall,
            userId = trackingContext.userId,
            rating = rating,
            badReason = reason,
        ),
    )
}
