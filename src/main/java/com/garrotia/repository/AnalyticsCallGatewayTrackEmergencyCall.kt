package com.garrotia.repository

/**
 * Tracks an emergency call event for the current user, if there is one.
 */
internal suspend fun AnalyticsCallGateway.trackEmergencyCallInlined(
    mapperGateway: AnalyticsCallGateway,
    phoneNumber: String,
    countryCode: String
) {
    // With no current user nothing is sent. The event mapper comes from mapperGateway, while the
    // repository and service come from the receiver.
    userRepository.getCurrentUser()
        ?.let { user -> AnalyticsCallGateway.TrackingContext(user.userId, user.companyId) }
        ?.let { trackingContext ->
            service.track(
                mapperGateway.analyticsMapper.emergencyCallEvent(
                    phoneNumber,
                    countryCode,
                    trackingContext.userId
                )
            )
        }
}
