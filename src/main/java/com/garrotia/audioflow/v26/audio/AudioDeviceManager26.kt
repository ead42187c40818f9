/*
 * Routes call audio through AudioManager and a Bluetooth headset manager, and publishes the
 * routable devices as a flow. The device list is read at construction and again whenever the
 * device callback fires, then merged with the Bluetooth manager's name and routable flows.
 * transitionTo sets speakerphone and turns Bluetooth audio on or off through that manager, which
 * drives SCO through the callback installed in init. clear snapshots mode, mute and speakerphone
 * so that reset can restore them; start and stop register and unregister the callback and start
 * and stop the Bluetooth manager.
 */
package com.garrotia.audioflow.v26.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.garrotia.audioflow.v26.bluetooth.BluetoothHeadsetManager26
import unnamed.AfLogger
import unnamed.AudioController
import unnamed.BluetoothHeadsetDevice
import androidx.core.content.ContextCompat
import unnamed.DeviceChangeCallback
import unnamed.EarpieceDevice
import kotlinx.coroutines.flow.Flow
import unnamed.NoDevice
import unnamed.SpeakerphoneMode
import unnamed.SpeakerphoneOption
import unnamed.WiredHeadset
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.isBluetoothDevice
import unnamed.isBuiltInEarpiece
import unnamed.isBuiltInSpeaker
import unnamed.isWiredDevice
import unnamed.toLogString

internal class AudioDeviceManager26(
    private val context: Context,
    private val bluetoothHeadsetManager: BluetoothHeadsetManager26 = BluetoothHeadsetManager26(context),
) : AudioController {
    companion object {
        private const val TAG = "AudioDeviceManager26"
    }

    /**
     * Lazy, so the service is first read from the availableDevices initializer; the non-null
     * assertion throws if the context returns no AudioManager.
     */
    private val audioManager: AudioManager by lazy {
        ContextCompat.getSystemService(context, AudioManager::class.java)!!
    }

    /**
     * Saved by clear and restored by reset; until clear runs, reset restores mode 0 with mute and
     * speakerphone off.
     */
    private var previousMode: Int = 0
    private var previousMicMute: Boolean = false
    private var previousSpeakerphone: Boolean = false

    private val audioFocusRequest = createAudioFocusRequest()

    init {
        // Lets the Bluetooth manager turn SCO on and off through enableBluetoothSco without
        // holding AudioManager itself.
        bluetoothHeadsetManager.enableSco = ::enableBluetoothSco
    }

    /**
     * Seeded at construction, so states has a list before start registers the callback.
     */
    private val availableDevices = MutableStateFlow(findAvailableDevices())
    private val deviceCallback = DeviceChangeCallback {
        availableDevices.value = findAvailableDevices()
    }

    override fun clear() {
        previousMode = audioManager.mode
        previousMicMute = audioManager.isMicrophoneMute
        previousSpeakerphone = audioManager.isSpeakerphoneOn
    }

    /**
     * Mutes or unmutes the microphone.
     */
    override fun setMuted(mute: Boolean) {
        audioManager.isMicrophoneMute = mute
    }

    override fun pause() {
        bluetoothHeadsetManager.start()
    }

    /**
     * Example: a platform list [Bluetooth "Buds", speakerphone] with name "Car" and routable true
     * gives [Bluetooth "Car", speakerphone]. With routable false the Bluetooth entry is dropped. A
     * null name keeps the platform name.
     */
    private val audioDevices = combine(
        availableDevices,
        bluetoothHeadsetManager.deviceNameFlow,
        bluetoothHeadsetManager.routableFlow
    ) { platformAudioDevices, bluetoothName, routable ->
        platformAudioDevices.mapNotNull { audioDevice ->
            if (audioDevice is BluetoothHeadsetDevice) {
                val name = bluetoothName ?: audioDevice.name
                if (routable) {
                    BluetoothHeadsetDevice(name)
                } else {
                    null
                }
            } else {
                audioDevice
            }
        }
    }

    override val states: Flow<List<SpeakerphoneMode>>
        get() = audioDevices

    /**
     * Activates the communication flow of Android Audio.
     */
    override fun resume() {
        // Takes transient focus for voice communication, then switches to communication mode.
        audioManager.apply {
            requestAudioFocus(audioFocusRequest)
            mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }

    /**
     * Resets the communication flow of Android Audio.
     */
    override fun reset() {
        // Undoes resume using the values saved by clear, then gives up the focus request taken in
        // resume.
        audioManager.apply {
            mode = previousMode
            setMicrophoneMute(previousMicMute)
            setSpeakerphone(previousSpeakerphone)
            abandonAudioFocusRequest(audioFocusRequest)
        }
    }

    override suspend fun transitionTo(
        expected: SpeakerphoneMode,
        current: SpeakerphoneMode,
    ) {
        // Only expected decides the routing; every target except Bluetooth turns Bluetooth audio
        // off, and NoDevice leaves routing unchanged.
        when (expected) {
            is WiredHeadset, is EarpieceDevice -> {
                setSpeakerphone(false)
                bluetoothHeadsetManager.deactivateAudio()
            }

            is SpeakerphoneOption -> {
                setSpeakerphone(true)
                bluetoothHeadsetManager.deactivateAudio()
            }

            is BluetoothHeadsetDevice -> {
                setSpeakerphone(false)
                bluetoothHeadsetManager.activateAudio()
            }

            is NoDevice -> {}
        }
    }

    private fun createAudioFocusRequest(): AudioFocusRequest {
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // Transient gain with delayed gain accepted, so the system may grant focus later rather
        // than refusing it.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
            setAudioAttributes(attributes)
            setAcceptsDelayedFocusGain(true)
            setOnAudioFocusChangeListener(::onAudioFocusChange)
        }.build()
    }

    // Focus changes are not acted on.
    private fun onAudioFocusChange(focusChange: Int) {
    }

    @Suppress("DEPRECATION")
    private fun enableBluetoothSco(enable: Boolean) {
        // Starts or stops SCO first, then sets the SCO flag to the same value.
        if (enable) {
            audioManager.startBluetoothSco()
        } else {
            audioManager.stopBluetoothSco()
        }
        audioManager.isBluetoothScoOn = enable
    }

    private fun setSpeakerphone(enable: Boolean) {
        audioManager.isSpeakerphoneOn = enable
    }

    /**
     * Find available audio devices from [AudioManager]
     * @return a List of [SpeakerphoneMode] (Bluetooth, Speakerphone, etc.)
     */
    @SuppressLint("WrongConstant")
    private fun findAvailableDevices(): List<SpeakerphoneMode> {
        // Asks for inputs and outputs together, so one physical device can appear twice; distinct
        // at the end collapses equal entries.
        val deviceFlags = AudioManager.GET_DEVICES_INPUTS or AudioManager.GET_DEVICES_OUTPUTS
        val audioDevices = audioManager.getDevices(deviceFlags)

        AfLogger.debug(TAG, "Get Available audio devices ${audioDevices.map(AudioDeviceInfo::toLogString)}")

        return audioDevices
            .mapNotNull { audioDevice: AudioDeviceInfo ->
                when {
                    // Checks run in order, so a device that matches more than one predicate takes
                    // the first type; devices that match none are dropped.
                    audioDevice.isBluetoothDevice -> BluetoothHeadsetDevice(
                        name = audioDevice.productName.toString(),
                    )

                    audioDevice.isBuiltInEarpiece -> EarpieceDevice

                    audioDevice.isBuiltInSpeaker -> SpeakerphoneOption

                    audioDevice.isWiredDevice -> WiredHeadset

                    else -> null
                }
            }
            .distinct()
    }

    /**
     * Starts the audio manager.
     */
    override fun start() {
        // Device changes refresh availableDevices only between start and stop; stop undoes both
        // steps in the same order.
        audioManager.registerAudioDeviceCallback(deviceCallback, null)
        bluetoothHeadsetManager.start()
    }

    /**
     * Stops the audio manager.
     */
    override fun stop() {
        audioManager.unregisterAudioDeviceCallback(deviceCallback)
        bluetoothHeadsetManager.stop()
    }
}
