/*
 * Adapts AudioFlow to the AudioRouteController interface by translating between AudioOutput values
 * and the device types that AudioFlow lists. Requests for a given output go through findDevice,
 * which picks the first available device of the matching class. If no such device exists, the
 * request is ignored. initAudio installs the onUpdate listener before starting the flow. That
 * listener forwards each selected device, with Bluetooth availability and name, to the
 * AudioOutputCallback.
 */
package com.garrotia.service.voice.audio.call

import com.garrotia.audioflow.AudioFlow
import com.garrotia.entity.audio.AudioOutput
import kotlin.reflect.KClass
import unnamed.AudioOutputCallback
import unnamed.AudioRouteController
import unnamed.BluetoothHeadsetDevice
import unnamed.LogTags
import unnamed.Logger
import unnamed.OutputSink
import unnamed.PhoneDevice
import unnamed.SpeakerphoneMode
import unnamed.SpeakerphoneOption
import unnamed.WiredHeadset

internal class AudioManagerAudioCall(
    private val audioFlow: AudioFlow,
    private val logger: Logger,
    private val audioOutputUseCase: AudioOutputCallback,
) : AudioRouteController {

    override val name: String = "AudioManager"

    override fun isOutputAvailable(output: AudioOutput): Boolean {
        val availableOutput = findDevice(output)

        return availableOutput != null
    }

    override fun hasBluetoothDevice(): Boolean {
        val devices = audioFlow.getAvailableDevices()

        // Any OutputSink counts here, which is the same type that toAudioOutput maps to BLUETOOTH.
        return devices.any { device -> device is OutputSink }
    }

    override fun isBluetoothActive(): Boolean {
        return (audioFlow.getSelectedDevice() is BluetoothHeadsetDevice)
    }

    override fun activate() {
        audioFlow.startWithDevice()
    }

    override fun selectOutput(output: AudioOutput) {
        val availableDevice = findDevice(output)
        // An output with no matching device is skipped, so the current selection stays as it is.
        if (availableDevice != null) {
            audioFlow.selectDevice(availableDevice)
        }
    }

    override fun getCurrentOutput(): AudioOutput {
        // A null selection maps to PHONE, so this never returns null.
        return audioFlow.getSelectedDevice().toAudioOutput()
    }

    override fun initAudio() {
        // On each update, the Bluetooth flag and name come only from BluetoothHeadsetDevice
        // instances, so name is null for any other selected device.
        audioFlow.onUpdate = { devices, selected ->
            logger.verbose("selected:$selected devices:$devices", tags = setOf(LogTags.audio()))

            val output = selected.toAudioOutput()
            val hasBluetooth = devices.any { it is BluetoothHeadsetDevice }

            audioOutputUseCase.onOutputChanged(
                output = output,
                hasBluetoothDevice = hasBluetooth,
                name = (selected as? BluetoothHeadsetDevice)?.name
            )
        }
        audioFlow.start()
    }

    override fun release() {
        audioFlow.stop()
    }

    override fun getBluetoothDeviceName(): String? {
        val device = findDevice(AudioOutput.BLUETOOTH)
        return (device as? BluetoothHeadsetDevice)?.name
    }

    override fun deactivate() {
        audioFlow.refresh()
    }

    private fun findDevice(output: AudioOutput): SpeakerphoneMode? {
        return audioFlow.getAvailableDevices().firstOrNull {
            // The first match in AudioFlow's list order wins; for example, with two wired headsets
            // listed, the earlier one is returned.
            getDeviceClass(output).isInstance(it)
        }
    }

    private fun getDeviceClass(output: AudioOutput): KClass<out SpeakerphoneMode> {
        return when (output) {
            AudioOutput.PHONE -> PhoneDevice::class
            AudioOutput.SPEAKER -> SpeakerphoneOption::class
            AudioOutput.BLUETOOTH -> BluetoothHeadsetDevice::class
            AudioOutput.WIRED_HEADSET -> WiredHeadset::class
        }
    }

    /**
     * Branches are checked in order, so a device matching several types takes the first one, and
     * null falls back to PHONE.
     */
    private fun SpeakerphoneMode?.toAudioOutput(): AudioOutput = when (this) {
        is OutputSink -> AudioOutput.BLUETOOTH
        is WiredHeadset -> AudioOutput.WIRED_HEADSET
        is SpeakerphoneOption -> AudioOutput.SPEAKER
        is PhoneDevice, null -> AudioOutput.PHONE
    }
}
