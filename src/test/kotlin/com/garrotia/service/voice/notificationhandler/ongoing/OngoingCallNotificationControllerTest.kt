/*
 * Builds the notification controller with fakes that record a word for each action, presses the
 * three buttons in turn and checks the recorded order. The unconfined scope runs each launched
 * action at once on the test thread, so the list is complete when the assertion reads it.
 */
package com.garrotia.service.voice.notificationhandler.ongoing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AppScope
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.DataCleaner
import unnamed.ToggleMuteStatusUseCase

/** The ongoing-call notification's buttons: hang up, switch the audio output, mute. */
class OngoingCallNotificationControllerTest {

    @Test
    fun `each button of the ongoing-call notification runs its action`() {
        val actions = mutableListOf<String>()
        val controller = OngoingCallNotificationController(
            AppScope(Dispatchers.Unconfined),
            object : CallHangUpHandler {
                // Hang-up is not suspending and returns a Job; a fresh Job is enough because the
                // test never waits on it.
                override fun hangUpCall(callInvitation: CallInvitation?): Job { actions += "hang up"; return Job() }
            },
            object : DataCleaner {
                // The audio-output button is expected to reach this DataCleaner member.
                override suspend fun toggleAudioOutput() { actions += "audio output" }
            },
            object : ToggleMuteStatusUseCase {
                override suspend fun toggleMuteStatus() { actions += "mute" }
            },
        )

        controller.onToggleMuteButtonClicked()
        controller.onToggleAudioOutputButtonClicked()
        controller.onCallHangupButtonClicked()

        // The order matches the clicks, which holds only because each action finished before the
        // next click.
        assertEquals(listOf("mute", "audio output", "hang up"), actions)
    }
}
