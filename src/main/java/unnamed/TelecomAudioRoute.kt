package unnamed

import com.garrotia.entity.audio.AudioOutput

internal class TelecomAudioRoute(private val session: ValueHolder3, private val bluetooth: BluetoothManagerContract) :
    AudioRouteController {

    override val name: String = "Telecom"

    /**
     * Null whenever the session holds no value.
     */
    override val output: AudioOutput?
        get() = session.value?.getCurrentOutput()

    override val deviceName: String?
        get() = bluetooth.getDeviceName()

    override fun isOutputAvailable(output: AudioOutput): Boolean =
        session.value?.isOutputAvailable(output) == true

    override fun isBluetoothAvailable(): Boolean = bluetooth.isAvailable()

    override fun isBluetoothConnected(): Boolean = bluetooth.isConnected()

    override fun setOutput(output: AudioOutput) {
        // Does nothing when the session holds no value.
        session.value?.setOutput(output)
    }

    override fun startBluetooth() {
        bluetooth.start()
    }

    override fun stopBluetooth() {
        bluetooth.stop()
    }

    override fun refreshDevices() {
        bluetooth.refresh()
    }

    /**
     * Releases nothing. Bluetooth is stopped only through stopBluetooth.
     */
    override fun onReleased() {}
}
