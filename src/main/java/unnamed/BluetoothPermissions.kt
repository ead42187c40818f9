/*
 * Checks whether the app may use Bluetooth headsets, and formats a device as its name and address.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object BluetoothPermissions {
    /** Below Android 12 no runtime permission guards Bluetooth headsets. */
    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * Reading the name and address needs BLUETOOTH_CONNECT from Android 12; with the lint check
 * suppressed, checking it falls to callers, such as through hasPermission.
 */
@SuppressLint("MissingPermission")
fun BluetoothDevice.format(): String = "$name ($address)"
