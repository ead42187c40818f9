/*
 * Builds the telecom controller from recording lambdas and proxy fakes, wraps it in a
 * TelecomConnection, and drives the connection's hold, unhold, silence and disconnect callbacks in
 * turn. The unconfined scope and io dispatcher run each launched use case before the callback
 * returns, so the action list is complete when checked.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.entity.audio.AudioOutput
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppScope
import unnamed.AudioOutputPlayer
import unnamed.Call
import unnamed.CallCancellable
import unnamed.CallHangUpHandler
import unnamed.CallInvitation
import unnamed.CallRingingDispatcher
import unnamed.CoroutineDispatchers
import unnamed.ContactFlags
import unnamed.Loader
import unnamed.Logger
import unnamed.Mapper
import unnamed.Refreshable4
import unnamed.SilenceRingingUseCase

/** The system's call screen holds, resumes, silences and ends the call through the telecom connection. */
@RunWith(RobolectricTestRunner::class)
class TelecomConnectionTest {

    /**
     * Every call on the proxy gets answer(method name); arguments are ignored.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { Unit }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun `hold, resume, silence and hang up from the system reach the call's use cases`() {
        val actions = mutableListOf<String>()
        // Accepting, mapping call metadata and display are not reached by these four callbacks, so
        // bare fakes stand for them.
        val controller = TelecomConnectionController(
            unHoldCallUseCase = object : Loader { override suspend fun load() { actions += "resume" } },
            holdCallUseCase = object : Refreshable4 { override suspend fun refresh() { actions += "hold" } },
            silenceRingingUseCase = object : SilenceRingingUseCase { override suspend fun silenceRinging() { actions += "silence" } },
            acceptedUseCase = fake<CallCancellable>(),
            hangUpCallUseCase = object : CallHangUpHandler {
                override fun hangUpCall(callInvitation: CallInvitation?): Job { actions += "hang up"; return Job() }
            },
            callMetadataMapper = fake<Mapper<Call, ParcelableCall>>(),
            displayUseCase = fake<CallRingingDispatcher>(),
            switchAudioOutputUseCase = object : AudioOutputPlayer {
                // Switching the audio output is recorded too, so the final list also shows that
                // none of the four callbacks switched it.
                override suspend fun switchAudioOutput(audioOutput: AudioOutput) { actions += "output $audioOutput" }
            },
            appScope = AppScope(Dispatchers.Unconfined),
            dispatchers = fake<CoroutineDispatchers> { if (it == "getIo") Dispatchers.Unconfined else Unit },
        )
        // Every ContactFlags query answers false.
        val connection = TelecomConnection(controller, fake<ContactFlags> { false }, fake<Logger>())

        connection.onHold()
        connection.onUnhold()
        connection.onSilence()
        connection.onDisconnect()

        // Hold maps to the Refreshable4 use case and resume to the Loader, in the order the
        // callbacks were made.
        assertEquals(listOf("hold", "resume", "silence", "hang up"), actions)
    }
}
