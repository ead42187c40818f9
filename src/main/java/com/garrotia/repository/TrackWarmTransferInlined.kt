/*
 * Sends a transfer analytics event for the current user with the transfer type fixed to warm,
 * passing through the caller's action and transferee type.
 */
package com.garrotia.repository

import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.callaction.store.CallActionType
import unnamed.ActiveCall

private suspend inline fun AnalyticsCallGateway.trackWarmTransferInlined(
    gateway: AnalyticsCallGateway,
    call: ActiveCall,
    action: CallActionType,
    transfereeType: TransfereeType,
) {
        val self = gateway
        // Returns silently when there is no current user, so no transfer event is sent.
        val user = self.userRepository.getCurrentUser() ?: return
        val (userId) = AnalyticsCallGateway.TrackingContext(user.userId, user.companyId)
        self.service.track(
            this.analyticsMapper.mapTransfer(
                call = call,
                agentId = userId,
                transferType = TransferType.WARM_TRANSFER,
                action = action,
                transfereeType = transfereeType,
            ),
        )
}
