package unnamed

/** Bluetooth headset state for the call's audio routing. */
interface BluetoothManagerContract {
    fun isAvailable(): Boolean
    fun getConnectedDeviceName(): String?
    fun refreshConnection()
    fun isConnected(): Boolean
    fun start()
    fun stop()
}
