/*
 * Reports a cold transfer of a call to the given transferee type for the current user, returning
 * early without sending when there is no user.
 */
package com.garrotia.repository

import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.TransfereeType
import unnamed.Call
import unnamed.singletonListOf

internal suspend fun AnalyticsCallGateway.trackColdTransfer(
    call: Call,
    transferee: TransfereeType,
) {
    val user = userRepository.getUserOrNull() ?: return
    val trackingContext = AnalyticsCallGateway.TrackingContext(user.id, user.companyId)

    // The transfer type is fixed to COLD_TRANSFER, and integration is always null here.
    analyticsTracker.sendEvent(
        garrotiaEvent = analyticsMapper.coldTransferEvent(
            call = call,
            userIds = singletonListOf(trackingContext.userId),
            type = TransferType.COLD_TRANSFER,
            integration = null,
            transferee = transferee,
        ),
    )
}
