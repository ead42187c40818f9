package com.garrotia.repository

import unnamed.CallFilter

/**
 * Tracks an update of the call history list view for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackHistoryListViewUpdatedInlined(
    mapperGateway: AnalyticsCallGateway,
    callFilter: CallFilter,
    searchBarUsed: Boolean
) {
    // A null current user skips tracking entirely. The user id goes to the mapper unwrapped, as
    // the last argument after the filter flags.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.historyListViewUpdatedEvent(
                    callFilter,
                    searchBarUsed,
                    trackingContext.userId
                )
            )
        }
}
