/*
 * Stops the call after task removal: it cancels a call notification first, then declines a still
 * ringing invitation or otherwise hangs up.
 */
package com.garrotia.service.voice.taskremoval

import unnamed.CallInvitation
import unnamed.CallNotificationDisplay
import unnamed.CallRepository3
import unnamed.CallEventType
import unnamed.StopCallOnTaskRemovedUseCase

class TaskRemovalInteractor(
    private val callGateway: CallRepository3,
    private val notificationView: CallNotificationDisplay
) : StopCallOnTaskRemovedUseCase {

    override suspend fun stopCall(callInvitation: CallInvitation?) {
        notificationView.cancelNotification(3000)
        // With no current call, the null status falls to the else branch below and the call is
        // hung up.
        when (callInvitation) {
            // With no invitation there is nothing to decline, so the call is hung up.
            null -> callGateway.hangUpCall()
            else -> {
                // A still ringing invitation is rejected, anything else is hung up
                when (callGateway.getCurrentCall()?.callStatus) {
                    is CallEventType.Ringing -> callGateway.declineIncomingCall(callInvitation)
                    else -> callGateway.hangUpCall()
                }
            }
        }
    }
}
