/*
 * Describes a Bluetooth output sink that always reports itself as connected.
 */
package unnamed

data class ConnectedBluetoothHeadset(
    val name: String = "Bluetooth",
) : OutputSink {
    override val isConnected: Boolean = true
}
