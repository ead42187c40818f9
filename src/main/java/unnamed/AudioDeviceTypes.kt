/*
 * Sorts an AudioDeviceInfo into wired, built-in earpiece, built-in speaker or Bluetooth groups by
 * its type constant, and gives a short log string.
 */
package unnamed

import android.media.AudioDeviceInfo
import android.os.Build

val AudioDeviceInfo.isWiredDevice: Boolean
    get() = type in listOf(
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_USB_HEADSET
    )

val AudioDeviceInfo.isBuiltInEarpiece: Boolean
    get() = type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE

val AudioDeviceInfo.isBuiltInSpeaker: Boolean
    get() = type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER

val AudioDeviceInfo.isBluetoothDevice: Boolean
    get() = type in listOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) + buildList {
        // TYPE_BLE_HEADSET exists only from API level S, so it joins the Bluetooth set only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(AudioDeviceInfo.TYPE_BLE_HEADSET)
        }
    }

fun AudioDeviceInfo.toLogString(): String = "${productName}(type=$type, id=$id)"
