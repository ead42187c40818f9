/*
 * Sends a voicemail-played event for the current user, naming the screen it was played from; the
 * user repository and service come from the gateway argument.
 */
package com.garrotia.repository

import unnamed.Call

private suspend inline fun AnalyticsCallGateway.trackVoicemailPlayedInlined(
    gateway: AnalyticsCallGateway,
    call: Call,
    fromScreen: String,
) {
        val self = gateway
        val user = self.userRepository.getCurrentUser() ?: return
        val (userId) = AnalyticsCallGateway.TrackingContext(user.userId, user.companyId)
        self.service.track(
            this.analyticsMapper.mapVoicemailPlayed(call, fromScreen, userId),
        )
}
