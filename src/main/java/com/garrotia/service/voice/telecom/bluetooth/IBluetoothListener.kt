/*
 * Base profile service listener with a replaceable connection-change callback that does nothing
 * until assigned.
 */
package com.garrotia.service.voice.telecom.bluetooth

import android.bluetooth.BluetoothProfile

@Suppress("DEPRECATION")
abstract class IBluetoothListener : BluetoothProfile.ServiceListener {
    var onDevicesConnectionChanged: (Boolean, String?) -> Unit = { _, _ -> }
}
