/*
 * Tracks the name of the most recently connected or disconnected Bluetooth headset and exposes it
 * as a state flow. A BluetoothHeadsetReceiver, registered in start and unregistered in stop,
 * reports connection events. Both callbacks write the device name into the flow, but only a
 * connection also runs onNewDeviceConnected. The registered flag turns repeated start or stop
 * calls into no-ops.
 */
package com.garrotia.audioflow.v31.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.garrotia.audioflow.core.bluetooth.BluetoothHeadsetReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class BluetoothHeadsetManager31(private val context: Context) {

    private val aliasState = MutableStateFlow<String?>(null)

    val aliasNames: StateFlow<String?> = aliasState

    var onNewDeviceConnected: () -> Unit = {}

    private val bluetoothHeadsetReceiver = BluetoothHeadsetReceiver(
        onConnected = { device ->
            aliasState.value = device.getBestAvailableName()
            onNewDeviceConnected()
        },
        onDisconnected = { device ->
            aliasState.value = device.getBestAvailableName()
        }
    )

    private var registered = false

    @SuppressLint("MissingPermission")
    private fun BluetoothDevice.getBestAvailableName(): String? =
        alias ?: name

    fun start() {
        if (!registered) {
            bluetoothHeadsetReceiver.register(context)
            registered = true
        }
    }

    fun stop() {
        if (registered) {
            bluetoothHeadsetReceiver.unregister(context)
            registered = false
        }
    }
}
