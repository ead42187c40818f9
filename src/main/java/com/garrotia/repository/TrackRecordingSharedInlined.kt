/*
 * Sends a recording-shared analytics event for the signed-in user, built by the receiver's mapper
 * and sent through the gateway argument's service.
 */
package com.garrotia.repository

import unnamed.Call

private suspend inline fun AnalyticsCallGateway.trackRecordingSharedInlined(
    gateway: AnalyticsCallGateway,
    call: Call,
    screen: String,
) {
        val self = gateway
        // Without a current user the function returns and nothing is tracked.
        val user = self.userRepository.getCurrentUser() ?: return
        val (userId) = AnalyticsCallGateway.TrackingContext(user.userId, user.companyId)
        self.service.track(
            this.analyticsMapper.mapRecordingShared(call, screen, userId),
        )
}
