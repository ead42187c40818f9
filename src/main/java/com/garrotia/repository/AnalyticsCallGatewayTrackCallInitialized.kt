package com.garrotia.repository

import com.garrotia.entity.analytics.CallEventKey
import unnamed.TrackedCall

/**
 * Takes a TrackedCall rather than a Call; a null contactCategory is passed to the mapper as is.
 */
suspend fun trackCallInitialized(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: TrackedCall,
    fromSearch: Boolean,
    dialingMode: CallEventKey.DialingMode,
    contactCategory: String?
) {
    // With no user, nothing is sent.
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    val event = gateway.analyticsMapper.mapCallInitialized(
        call = call,
        fromSearch = fromSearch,
        dialingMode = dialingMode,
        contactCategory = contactCategory,
        userIds = listOf(context.userId),
    )
    inlineGateway.service.send(event)
}
