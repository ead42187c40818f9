/*
 * Base receiver that reports connection changes through a settable callback, while subclasses
 * define how it registers and unregisters.
 */
package com.garrotia.service.voice.telecom.bluetooth

import android.content.BroadcastReceiver
import android.content.Context

abstract class IBluetoothBroadcastReceiver : BroadcastReceiver() {
    var onDevicesConnectionChanged: (Boolean, String?) -> Unit = { _, _ -> }

    abstract fun register(context: Context)
    abstract fun unregister(context: Context)
}
