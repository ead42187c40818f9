/*
 * Turns audio-service callbacks into INFO analytics events. Each callback hands a fixed label and
 * its AudioContext to log, which launches a coroutine on appScope with the io dispatcher, so the
 * caller never waits for the write. Inside that coroutine the current user is fetched, and the
 * event is sent only when a user exists. The event name goes through mapper.mapEventName, and the
 * properties are a snapshot of the audio device state built by buildDeviceParams.
 */
package com.garrotia.service.voice.logger

import com.garrotia.entity.analytics.LogType
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AudioContext
import unnamed.AudioServiceListener
import unnamed.DispatchersProvider
import unnamed.EventNameMapper
import unnamed.SuspendingLogService
import unnamed.UserRepository

internal class AudioServiceMonitor @Inject constructor(
    private val monitor: SuspendingLogService,
    private val mapper: EventNameMapper,
    private val userRepository: UserRepository,
    private val appScope: AppScope,
    private val dispatchers: DispatchersProvider
) : AudioServiceListener {
    override fun onEndRingbackTone(context: AudioContext) {
        log("End ringback tone", context)
    }

    override fun onStartRingbackTone(context: AudioContext) {
        log("Start ringback tone", context)
    }

    override fun onStartVibrator(context: AudioContext) {
        log("Start vibrator", context)
    }

    override fun onStartRingtone(context: AudioContext) {
        log("Start ringtone", context)
    }

    override fun onChangeOutput(context: AudioContext) {
        log("Change output", context)
    }

    override fun onEndCall(context: AudioContext) {
        log("End call", context)
    }

    override fun onStartCall(context: AudioContext) {
        log("Start call", context)
    }

    /**
     * Sends events fire-and-forget. Each call starts its own coroutine, so two quick callbacks are
     * not ordered against each other by this code.
     */
    private fun log(event: String, context: AudioContext) {
        appScope.launch(dispatchers.io) {
            // With no current user the event is dropped without any trace.
            userRepository.getCurrentUser()?.let { user ->
                monitor.logTypedEvent(
                    user = user,
                    type = LogType.INFO,
                    event = mapper.mapEventName(event),
                    properties = buildDeviceParams(context)
                )
            }
        }
    }

    /**
     * Nests every value under the single key "device_management". Audio and ringer modes are
     * turned into readable values through mapper, while the flags and the provider name are passed
     * as they are, read from context at the moment the event is logged.
     */
    private fun buildDeviceParams(context: AudioContext): Map<String, Any> {
        return mapOf(
            "device_management" to mapOf(
                "audio mode" to mapper.mapAudioMode(context.currentAudioMode),
                "previous audio mode" to mapper.mapAudioMode(context.previousCommunicationAudioMode),
                "bluetooth activated" to context.isBluetoothScoOn,
                "speaker activated" to context.isSpeakerphoneOn,
                "wired headset activated" to context.isWiredHeadsetPlugged,
                "ringer mode" to mapper.mapRingerMode(context.ringerMode),
                "focus requested" to context.isFocusRequested,
                "audio provider" to context.audioCallName
            )
        )
    }

    companion object {
    }
}
