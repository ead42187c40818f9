package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * Has a single method, so a lambda can implement it.
 */
fun interface AudioRouteProvider {
    /**
     * Returns the list of selectable audio output options.
     *
     * @param selectedOutput The currently selected output.
     * @param bluetoothDeviceName Name of the connected Bluetooth device, if any.
     */
    fun getRouteOptions(
        selectedOutput: AudioOutput,
        bluetoothDeviceName: String?,
    ): List<AudioRouteOption>
}
