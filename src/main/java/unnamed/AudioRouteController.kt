package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * One way of routing a call's audio (AudioManager through AudioFlow, or the telecom stack), which
 * AudioService picks when a call is launched.
 */
interface AudioRouteController {
    val name: String

    fun isOutputAvailable(output: AudioOutput): Boolean

    fun hasBluetoothDevice(): Boolean

    fun isBluetoothActive(): Boolean

    fun activate()

    fun selectOutput(output: AudioOutput)

    fun getCurrentOutput(): AudioOutput

    fun initAudio()

    fun release()

    fun getBluetoothDeviceName(): String?

    fun deactivate()
}
