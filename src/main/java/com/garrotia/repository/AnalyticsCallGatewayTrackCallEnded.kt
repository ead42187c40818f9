package com.garrotia.repository

import unnamed.Call
import unnamed.RtcStats

suspend fun trackCallEnded(
    inlineGateway: AnalyticsCallGateway,
    gateway: AnalyticsCallGateway,
    call: Call,
    duration: Long,
    didUserHangedUp: Boolean,
    rtcStats: RtcStats?,
    qualityIssueMessageDisplayed: Boolean
) {
    // Without a user the end event is never sent, so duration and rtcStats are not recorded.
    val user = inlineGateway.userRepository.getUser() ?: return
    val context = AnalyticsCallGateway.TrackingContext(
        userId = user.userId,
        companyId = user.companyId,
    )
    // Takes userId and companyId separately, unlike the other call events, which receive a
    // one-element userIds list.
    val event = gateway.analyticsMapper.mapCallEnded(
        call = call,
        userId = context.userId,
        companyId = context.companyId,
        duration = duration,
        didUserHangedUp = didUserHangedUp,
        rtcStats = rtcStats,
        qualityIssueMessageDisplayed = qualityIssueMessageDisplayed,
    )
    inlineGateway.service.send(event)
}
