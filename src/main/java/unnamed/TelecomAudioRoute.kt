/*
 * Sends output queries and selection to the session's value, and lifecycle calls to the Bluetooth
 * manager. When the session holds no value, queries fall back to the phone or false. The start,
 * stop and refresh calls go only to Bluetooth.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

internal class TelecomAudioRoute(private val session: ValueHolder3, private val bluetooth: BluetoothManagerContract) :
    AudioRouteController {

    override val name: String = "Telecom"

    /**
     * The phone whenever the session holds no value.
     */
    override fun getCurrentOutput(): AudioOutput = session.value?.currentAudioOutput() ?: AudioOutput.PHONE

    override fun getBluetoothDeviceName(): String? = bluetooth.getConnectedDeviceName()

    /**
     * Compares with true so that a missing session counts as unsupported.
     */
    override fun isOutputAvailable(output: AudioOutput): Boolean =
        session.value?.isAudioOutputSupported(output) == true

    override fun hasBluetoothDevice(): Boolean = bluetooth.isAvailable()

    override fun isBluetoothActive(): Boolean = bluetooth.isConnected()

    override fun selectOutput(output: AudioOutput) {
        // The selection is dropped silently when the session holds no value.
        session.value?.onAudioOutputChanged(output)
    }

    override fun initAudio() {
        bluetooth.start()
    }

    override fun release() {
        bluetooth.stop()
    }

    override fun deactivate() {
        bluetooth.refreshConnection()
    }

    /**
     * Telecom switches the call's audio mode itself.
     */
    override fun activate() {}
}
