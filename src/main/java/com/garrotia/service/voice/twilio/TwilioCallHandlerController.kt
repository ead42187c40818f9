/*
 * Adapts `ParticipantActions` callbacks to `OnCallEventUseCase` by launching each call into the
 * app scope. Callers return immediately without waiting for the use case. Each launch is
 * independent, so two quick callbacks have no guaranteed order.
 */
package com.garrotia.service.voice.twilio

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.OnCallEventUseCase
import unnamed.ParticipantActions

class TwilioCallHandlerController(
    private val onCallEventUseCase: OnCallEventUseCase,
    private val appScope: AppScope
) : ParticipantActions {

    /**
     * The display name and number are passed through unchanged; any failure surfaces in the app
     * scope, not to the caller.
     */
    override fun onInboundCall(participantDisplayName: String, phoneNumber: String) {
        appScope.launch { onCallEventUseCase.onInboundCall(participantDisplayName, phoneNumber) }
    }

    override fun onExternalOutboundCall(participantDisplayName: String, phoneNumber: String) {
        appScope.launch { onCallEventUseCase.onExternalOutboundCall(participantDisplayName, phoneNumber) }
    }

    override fun onConferenceInboundCall(phoneNumber: String) {
        appScope.launch { onCallEventUseCase.onConferenceInboundCall(phoneNumber) }
    }

    override fun onInternalOutboundCall(teammateDisplayName: String) {
        appScope.launch { onCallEventUseCase.onInternalOutboundCall(teammateDisplayName) }
    }
}
