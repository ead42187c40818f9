/*
 * Sends a transcription-displayed analytics event tagged with the current user's id; with no
 * current user it returns before anything is tracked.
 */
package com.garrotia.repository

import unnamed.Call

private suspend inline fun AnalyticsCallGateway.trackTranscriptionDisplayedInlined(
    gateway: AnalyticsCallGateway,
    call: Call,
    screen: String,
) {
        val self = gateway
        val user = self.userRepository.getCurrentUser() ?: return
        // Only the first destructured component, filled from user.userId, is passed on to the
        // mapper.
        val (userId) = AnalyticsCallGateway.TrackingContext(user.userId, user.companyId)
        self.service.track(
            this.analyticsMapper.mapTranscriptionDisplayed(call, screen, userId),
        )
}
