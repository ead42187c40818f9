/*
 * Turns telecom call-service callbacks into calls on injected use cases, as the implementation of
 * CallServiceBridge. Each override launches one coroutine in appScope on the IO dispatcher and
 * returns at once, so the callback never waits for the use case to finish. Incoming-call and
 * accept callbacks first map the ParcelableCall back into a domain Call before handing it on. No
 * state is held besides the injected collaborators, and separately launched coroutines have no
 * guaranteed order relative to each other.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.audio.AudioOutput
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallCancellable
import unnamed.CallHangUpHandler
import unnamed.CallRingingDispatcher
import unnamed.SilenceRingingUseCase
import unnamed.CallServiceBridge
import unnamed.CoroutineDispatchers
import unnamed.AudioOutputPlayer
import unnamed.Loader
import unnamed.Call
import unnamed.Mapper
import unnamed.Refreshable4

internal class TelecomConnectionController(
    private val unHoldCallUseCase: Loader,
    private val holdCallUseCase: Refreshable4,
    private val silenceRingingUseCase: SilenceRingingUseCase,
    private val acceptedUseCase: CallCancellable,
    private val hangUpCallUseCase: CallHangUpHandler,
    private val callMetadataMapper: Mapper<Call, ParcelableCall>,
    private val displayUseCase: CallRingingDispatcher,
    private val switchAudioOutputUseCase: AudioOutputPlayer,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers
) : CallServiceBridge {
    override fun onShowIncomingCallUi(
        parcelableCallInvitation: ParcelableCallInvitation,
        parcelableCall: ParcelableCall,
        callAlreadyAccepted: Boolean
    ) {
        appScope.launch(dispatchers.io) {
            // reverseMap converts the parcelable form received from the telecom side back into the
            // Call the display use case expects.
            val callMetadata = callMetadataMapper.reverseMap(parcelableCall)
            displayUseCase.redirectCallToUI(parcelableCallInvitation, callMetadata)
        }
    }

    override fun onCallUnHold() {
        appScope.launch(dispatchers.io) {
            unHoldCallUseCase.load()
        }
    }

    override fun onCallDisconnected() {
        appScope.launch(dispatchers.io) {
            // Null is passed because a disconnect carries no invitation; onCallRejected calls the
            // same hangUpCall with one.
            hangUpCallUseCase.hangUpCall(null)
        }
    }

    override fun silenceRinging() {
        appScope.launch(dispatchers.io) {
            silenceRingingUseCase.silenceRinging()
        }
    }

    override fun onCallAcceptedViaSystemUI(
        callInvitation: ParcelableCallInvitation,
        callMetadata: ParcelableCall
    ) {
        appScope.launch(dispatchers.io) {
            // This local shadows the parameter of the same name, so the next line receives the
            // mapped Call, not the ParcelableCall.
            val callMetadata = callMetadataMapper.reverseMap(callMetadata)
            acceptedUseCase.redirectCallToAnsweredUI(callInvitation, callMetadata)
        }
    }

    override fun onCallHeld() {
        appScope.launch(dispatchers.io) {
            holdCallUseCase.refresh()
        }
    }

    override fun onCallRejected(callInvitation: ParcelableCallInvitation) {
        appScope.launch(dispatchers.io) {
            // Same handler as onCallDisconnected, but the rejected invitation is forwarded instead
            // of null.
            hangUpCallUseCase.hangUpCall(callInvitation)
        }
    }

    override fun switchAudioOutputUseCase(audioOutput: AudioOutput) {
        appScope.launch(dispatchers.io) {
            switchAudioOutputUseCase.switchAudioOutput(audioOutput)
        }
    }
}
