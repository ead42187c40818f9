/*
 * Bridges notification choices to the call use cases. Each listener method launches a coroutine on
 * appScope and returns without waiting for it to finish. On accept, the ParcelableCall is first
 * mapped back to a Call4 through metadataMapper.reverseMap.
 */
package com.garrotia.service.voice.notificationhandler.incoming

import com.garrotia.core.android.call.models.ParcelableCall
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AcceptIncomingCallUseCase
import unnamed.AppScope
import unnamed.Call4
import unnamed.CallInvitation
import unnamed.CallInvitationListener
import unnamed.DeclineIncomingCallUseCase
import unnamed.Mapper

class IncomingCallNotificationController @Inject constructor(
    private val appScope: AppScope,
    private val declineIncomingCallUseCase: DeclineIncomingCallUseCase,
    private val acceptIncomingCallUseCase: AcceptIncomingCallUseCase,
    private val metadataMapper: Mapper<Call4, ParcelableCall>
) : CallInvitationListener {
    override fun onIncomingCallAccepted(
        callInvitation: CallInvitation,
        parcelableCall: ParcelableCall
    ) {
        appScope.launch {
            // Mapping runs inside the coroutine, so a mapping failure is raised within appScope
            // and not to the broadcast receiver that called this method.
            val call = metadataMapper.reverseMap(parcelableCall)
            acceptIncomingCallUseCase.acceptIncomingCall(callInvitation, call)
        }
    }

    override fun onIncomingCallDeclined(callInvitation: CallInvitation) {
        appScope.launch {
            declineIncomingCallUseCase.declineIncomingCall(callInvitation)
        }
    }
}
