/*
 * Maps each ongoing-call notification button to one use case call, launched on the shared AppScope
 * so the click handler returns immediately. Results and exceptions are not observed here.
 */
package com.garrotia.service.voice.notificationhandler.ongoing

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallHangUpHandler
import unnamed.DataCleaner
import unnamed.OngoingCallNotificationActions
import unnamed.ToggleMuteStatusUseCase

internal class OngoingCallNotificationController(
    private val appScope: AppScope,
    private val hangUpCallUseCase: CallHangUpHandler,
    private val toggleAudioOutputUseCase: DataCleaner,
    private val toggleMuteStatusUseCase: ToggleMuteStatusUseCase,
) : OngoingCallNotificationActions {
    /**
     * Each click launches a separate coroutine, so rapid repeated clicks can start overlapping
     * calls in no enforced order.
     */
    override fun onCallHangupButtonClicked() {
        appScope.launch { hangUpCallUseCase.hangUpCall() }
    }

    override fun onToggleAudioOutputButtonClicked() {
        appScope.launch { toggleAudioOutputUseCase.toggleAudioOutput() }
    }

    override fun onToggleMuteButtonClicked() {
        appScope.launch { toggleMuteStatusUseCase.toggleMuteStatus() }
    }
}
