/*
 * Mirrors telephony call-state changes into two use cases and acts only on particular transitions.
 * Each update launches an IO coroutine that compares the new state with the last one seen. IDLE
 * after OFFHOOK triggers `load()`, and OFFHOOK after RINGING triggers `refresh()`. The remembered
 * state is updated after every change.
 */
package com.garrotia.service.voice.telecom.callstate

import android.telephony.TelephonyManager
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallStateListener
import unnamed.CoroutineDispatchers
import unnamed.Loader
import unnamed.Refreshable4

class CallStateListenerController(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val holdTriggeredFromTelecomStackUseCase: Refreshable4,
    private val unHolTriggeredFromTelephonyStackUseCase: Loader,
) : CallStateListener {

    /**
     * Last state handled, starting at IDLE, so an initial IDLE report is ignored and the first
     * OFFHOOK from IDLE triggers nothing.
     */
    private var callState = TelephonyManager.CALL_STATE_IDLE

    /**
     * Returns the launched Job, and the state check runs asynchronously inside it rather than on
     * the caller's thread.
     */
    override fun onCallStateChanged(state: Int) =
        appScope.launch(context = dispatchers.io) {
            // A repeated report of the same state is dropped, so a use case fires at most once per
            // transition.
            if (callState == state) return@launch

            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    // Only OFFHOOK to IDLE counts here; RINGING to IDLE, for example a missed
                    // call, does not call load.
                    if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        unHolTriggeredFromTelephonyStackUseCase.load()
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    // Only RINGING to OFFHOOK triggers refresh; IDLE to OFFHOOK does not.
                    if (callState == TelephonyManager.CALL_STATE_RINGING) {
                        holdTriggeredFromTelecomStackUseCase.refresh()
                    }
                }
            }

            // Runs for every new state, including RINGING and any unmatched values, so the next
            // transition compares against it.
            callState = state
        }

    override fun hangUp() {
        // Nothing to do
    }
}
