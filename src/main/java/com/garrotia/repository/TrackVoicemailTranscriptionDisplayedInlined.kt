/*
 * Sends a voicemail-transcription-displayed event for the current user; screen comes before call
 * here, in both the parameters and the mapper call.
 */
package com.garrotia.repository

import unnamed.Call

private suspend inline fun AnalyticsCallGateway.trackVoicemailTranscriptionDisplayedInlined(
    gateway: AnalyticsCallGateway,
    screen: String,
    call: Call,
) {
        val self = gateway
        val user = self.userRepository.getCurrentUser() ?: return
        val (userId) = AnalyticsCallGateway.TrackingContext(user.userId, user.companyId)
        self.service.track(
            this.analyticsMapper.mapVoicemailTranscriptionDisplayed(screen, call, userId),
        )
}
