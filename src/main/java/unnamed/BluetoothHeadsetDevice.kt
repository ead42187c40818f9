/*
 * An audio output that is a Bluetooth headset, known by name.
 */
package unnamed

data class BluetoothHeadsetDevice(val name: String) : OutputSink
