package unnamed

/** Routes the call's audio to a headset that connects and back to the default route when it goes. */
class BluetoothAudioHelper(private val deviceSelectionListener: DeviceSelectionListener) : BluetoothConnectionController {
    override fun onDevicesConnectionChanged(connected: Boolean, deviceName: String?) {
        if (connected && deviceName != null) {
            deviceSelectionListener.routeAudioToBluetooth(deviceName)
        } else {
            deviceSelectionListener.resetBluetoothConfiguration()
        }
    }
}
