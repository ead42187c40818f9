/*
 * Receives audio output changes, with Bluetooth presence and name, and selections.
 */
package unnamed

import com.garrotia.entity.audio.AudioOutput

interface AudioOutputCallback {
  fun onOutputChanged(output: AudioOutput, hasBluetoothDevice: Boolean, name: String?)
  fun onOutputSelected(output: AudioOutput)
}
