package unnamed

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

/**
 * Runs [onChange] whenever audio devices are added or removed.
 */
class DeviceChangeCallback(private val onChange: () -> Unit) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = onChange()

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = onChange()
}
