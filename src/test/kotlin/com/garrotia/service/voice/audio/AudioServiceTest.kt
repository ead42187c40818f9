/*
 * Checks AudioService on Robolectric's AudioManager with an earpiece and a speaker available. Each
 * call must start in communication mode on the earpiece, move to the speaker on request, and
 * return to normal mode on release. This runs twice in a row, so state left by the first call must
 * not carry into the second. The AudioManagerAudioCall is given a callback that records each
 * output change, and the same object fills two constructor slots of AudioService. A second test
 * checks that BluetoothStateReceiver's unregister removes the registration made by register.
 */
package com.garrotia.service.voice.audio

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garrotia.audioflow.AudioFlow
import com.garrotia.core.logger.Severity
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.service.voice.audio.call.AudioManagerAudioCall
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import unnamed.AudioOutputCallback
import unnamed.BluetoothStateReceiver
import unnamed.GatewayLogger
import unnamed.LoggerConfig
import unnamed.OsVersionChecker
import unnamed.RingtoneService
import unnamed.SystemVibrationPlayer

@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val audioManager = context.getSystemService(AudioManager::class.java)!!
    /**
     * Every output reported through onOutputChanged, in order; it is read only after both calls.
     */
    private val outputs = mutableListOf<AudioOutput>()

    /**
     * Proxy whose methods answer by method name, built with the test class's loader.
     */
    private inline fun <reified T> stand(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * A shadow audio device of the given AudioDeviceInfo type, added as an available communication
     * device.
     */
    private fun device(type: Int) = AudioDeviceInfoBuilder.newBuilder().setType(type).build()

    /**
     * Advances the main looper by 200 ms, so work posted within that span has run before the
     * checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private val audioCall = AudioManagerAudioCall(
        AudioFlow(context),
        GatewayLogger(LoggerConfig(Severity.ERROR), { emptySet() }),
        object : AudioOutputCallback {
            override fun onOutputChanged(output: AudioOutput, hasBluetoothDevice: Boolean, name: String?) { outputs += output }
            override fun onOutputSelected(output: AudioOutput) {}
        },
    )

    /**
     * The second proxy answers false for isFeatureEnabled; the other proxied dependencies answer
     * null to everything.
     */
    private val service = AudioService(
        audioManager, context, RingtoneService(context), SystemVibrationPlayer(context),
        stand { null }, stand { if (it == "isFeatureEnabled") false else null }, stand { null },
        audioCall, audioCall, stand { null }, OsVersionChecker(),
    )

    /**
     * Waits for audio to be ready, enters call mode, then idles the looper so routing work posted
     * on entry has run.
     */
    private fun startCall() {
        runBlocking { service.awaitAudioReady() }
        service.enterCallMode()
        idle()
    }

    @Test
    fun aCallStartsOnTheEarpieceAndMovesToTheSpeakerOnEveryCall() {
        // Both devices are added before any call, so both rounds see the same two outputs.
        shadowOf(audioManager).addAvailableCommunicationDevice(device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), false)
        shadowOf(audioManager).addAvailableCommunicationDevice(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), false)

        // The second round must start on the earpiece again, even though the first ended on the
        // speaker.
        repeat(2) {
            startCall()
            assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.mode)
            assertEquals(AudioOutput.PHONE, service.getCurrentOutput())
            // Phone comes before speaker in the list.
            assertEquals(listOf(AudioOutput.PHONE, AudioOutput.SPEAKER), service.getAvailableOutputs())

            service.routeToSpeaker()
            idle()
            // The AudioManager's own communication device must be the speaker, not just the
            // service's view of it.
            assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audioManager.communicationDevice?.type)
            assertEquals(AudioOutput.SPEAKER, service.getCurrentOutput())

            service.releaseAudioCall()
            // Release must restore normal mode, and the next round then starts from that state.
            assertEquals(AudioManager.MODE_NORMAL, audioManager.mode)
        }
        // The last reported output is the speaker from the second round.
        assertEquals(AudioOutput.SPEAKER, outputs.last())
    }

    @Test
    fun theBluetoothReceiverIsGoneOnceUnregistered() {
        val receiver = BluetoothStateReceiver(GatewayLogger(LoggerConfig(Severity.ERROR), { emptySet() }))

        receiver.register(context)
        receiver.unregister(context)

        // Compared by identity, so only this receiver instance counts.
        assertTrue(shadowOf(context as Application).registeredReceivers.none { it.broadcastReceiver === receiver })
    }
}
