/*
 * Tracks the audio outputs usable for a call and routes the call to one of them through
 * AudioManager's communication-device API. The device list comes from
 * availableCommunicationDevices and is refreshed on device callbacks, on new Bluetooth connections
 * and on start or pause. states merges that list with the Bluetooth alias name. clear() records
 * the mode and mute state, resume() takes focus and enters communication mode, and reset()
 * restores the recorded values and releases focus. start() and stop() register and unregister the
 * listeners.
 */
package com.garrotia.audioflow.v31.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.garrotia.audioflow.v31.bluetooth.BluetoothHeadsetManager31
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import unnamed.AfLogger
import unnamed.AudioController
import unnamed.BluetoothHeadsetDevice
import unnamed.DeviceChangeCallback
import unnamed.EarpieceDevice
import unnamed.NoDevice
import unnamed.SpeakerphoneMode
import unnamed.SpeakerphoneOption
import unnamed.WiredHeadset
import unnamed.isBluetoothDevice
import unnamed.isBuiltInEarpiece
import unnamed.isBuiltInSpeaker
import unnamed.isWiredDevice
import unnamed.toLogString

/**
 * Android 12 (S) and later: routes through the communication device of [AudioManager] instead of
 * the speakerphone and SCO switches that [com.garrotia.audioflow.v26.audio.AudioDeviceManager26] uses.
 */
internal class AudioDeviceManager31(
    private val context: Context,
    private val bluetoothHeadsetManager: BluetoothHeadsetManager31 = BluetoothHeadsetManager31(context),
) : AudioController {

    private val audioManager: AudioManager by lazy {
        // Throws if the system has no AudioManager; because it is lazy, it is first fetched when
        // availableDevices is initialised below.
        ContextCompat.getSystemService(context, AudioManager::class.java)!!
    }

    /**
     * Saved by clear() and restored by reset(); without a prior clear(), reset() restores
     * MODE_NORMAL and an unmuted microphone.
     */
    private var previousMode: Int = AudioManager.MODE_NORMAL
    private var previousMicMute: Boolean = false

    private val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        .setAcceptsDelayedFocusGain(true)
        .setOnAudioFocusChangeListener { }
        .build()

    /**
     * Filled at construction, so states has a list before start() runs; the callback below and the
     * Bluetooth manager's hook replace it.
     */
    private val availableDevices = MutableStateFlow(findAvailableDevices())
    private val deviceCallback = DeviceChangeCallback { refreshDevices() }

    init {
        bluetoothHeadsetManager.onNewDeviceConnected = ::refreshDevices
    }

    /** A Bluetooth headset takes the name the headset receiver reported last, when there is one. */
    override val states: Flow<List<SpeakerphoneMode>> =
        combine(availableDevices, bluetoothHeadsetManager.aliasNames) { devices, alias ->
            devices.map { device ->
                if (device is BluetoothHeadsetDevice && alias != null) BluetoothHeadsetDevice(alias) else device
            }
        }

    override suspend fun transitionTo(expected: SpeakerphoneMode, current: SpeakerphoneMode) {
        if (expected is NoDevice) {
            audioManager.clearCommunicationDevice()
            return
        }
        // Matching is by class only, so expected BluetoothHeadsetDevice("Car") selects the first
        // Bluetooth device whatever its name. With no match the route is left unchanged and only
        // the log records the attempt.
        val target = audioManager.availableCommunicationDevices.firstOrNull { it.toAudioDevice()?.let { device -> device::class == expected::class } == true }
        AfLogger.debug(TAG, "Route $current -> $expected on ${target?.toLogString()}")
        if (target != null) {
            audioManager.setCommunicationDevice(target)
        }
    }

    override fun setMuted(mute: Boolean) {
        audioManager.isMicrophoneMute = mute
    }

    override fun pause() {
        bluetoothHeadsetManager.start()
        refreshDevices()
    }

    override fun resume() {
        audioManager.requestAudioFocus(audioFocusRequest)
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    override fun reset() {
        audioManager.clearCommunicationDevice()
        // The device is cleared first, then mode and mute are restored, then focus is released,
        // undoing resume() in reverse.
        audioManager.mode = previousMode
        audioManager.isMicrophoneMute = previousMicMute
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
    }

    override fun start() {
        audioManager.registerAudioDeviceCallback(deviceCallback, null)
        bluetoothHeadsetManager.start()
        refreshDevices()
    }

    override fun stop() {
        audioManager.unregisterAudioDeviceCallback(deviceCallback)
        bluetoothHeadsetManager.stop()
    }

    override fun clear() {
        previousMode = audioManager.mode
        previousMicMute = audioManager.isMicrophoneMute
    }

    private fun refreshDevices() {
        availableDevices.value = findAvailableDevices()
    }

    /**
     * distinct() collapses devices that map to equal values, such as two built-in speaker entries
     * that both give SpeakerphoneOption.
     */
    private fun findAvailableDevices(): List<SpeakerphoneMode> =
        audioManager.availableCommunicationDevices.mapNotNull { it.toAudioDevice() }.distinct()

    /**
     * The first true check wins, so a device that is both Bluetooth and wired maps to a Bluetooth
     * headset. Other types return null and are dropped from both lists and matching.
     */
    private fun AudioDeviceInfo.toAudioDevice(): SpeakerphoneMode? = when {
        isBluetoothDevice -> BluetoothHeadsetDevice(name = productName.toString())
        isBuiltInEarpiece -> EarpieceDevice
        isBuiltInSpeaker -> SpeakerphoneOption
        isWiredDevice -> WiredHeadset
        else -> null
    }

    private companion object {
        const val TAG = "AudioDeviceManager31"
    }
}
