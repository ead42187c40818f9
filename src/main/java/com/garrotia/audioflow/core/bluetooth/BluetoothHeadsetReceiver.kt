/*
 * Listens for headset-profile broadcasts and turns them into four callbacks for connection and
 * audio state. register adds a filter for the two actions in PROFILE_ACTIONS. unregister removes
 * it only while the registered flag is set. onReceive keeps only devices whose class is in
 * AUDIO_DEVICE_CLASSES, reads the new and previous states from the extras, logs them and calls the
 * callback that matches the new state; other states call nothing.
 */
package com.garrotia.audioflow.core.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import unnamed.AfLogger
import androidx.core.content.IntentCompat

@SuppressLint("MissingPermission")
internal class BluetoothHeadsetReceiver(
    private val onConnected: (BluetoothDevice) -> Unit = {},
    private val onAudioConnected: (BluetoothDevice) -> Unit = {},
    private val onAudioDisconnected: (BluetoothDevice) -> Unit = {},
    private val onDisconnected: (BluetoothDevice) -> Unit = {},
) : BroadcastReceiver() {
    companion object {
        /**
         * Device classes accepted by isSupportedDevice; a device of any other class is dropped
         * before any callback runs.
         */
        val AUDIO_DEVICE_CLASSES = listOf(
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE,
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET,
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO,
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES,
            BluetoothClass.Device.Major.UNCATEGORIZED,
        )
        val PROFILE_ACTIONS = listOf(
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, // "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"
            BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED, // "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"
        )
    }

    private var registered: Boolean = false

    // Falls back to -1 when the device reports no class, which matches none of the listed
    // constants, so such a device counts as unsupported.
    private fun BluetoothDevice.getDeviceClass() = bluetoothClass?.deviceClass ?: -1

    // Returns null both when the intent carries no device extra and when the device class is not
    // supported.
    private fun Intent.deviceFromIntent() = IntentCompat.getParcelableExtra(
        this,
        BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java
    )?.takeIf { it.isSupportedDevice() }

    private fun BluetoothDevice.isSupportedDevice(): Boolean =
        AUDIO_DEVICE_CLASSES.contains(getDeviceClass())

    // Used only for the log line; the Int.MIN_VALUE default for a missing extra and any unlisted
    // value fall to the else label.
    private fun stateName(state: Int): String =
        when (state) {
            BluetoothHeadset.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothHeadset.STATE_CONNECTING -> "CONNECTING"
            BluetoothHeadset.STATE_CONNECTED -> "CONNECTED"
            BluetoothHeadset.STATE_DISCONNECTING -> "DISCONNECTING"

            BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> "AUDIO_DISCONNECTED"
            BluetoothHeadset.STATE_AUDIO_CONNECTING -> "AUDIO_CONNECTING"
            BluetoothHeadset.STATE_AUDIO_CONNECTED -> "AUDIO_CONNECTED"
            else -> "¯\\_(ツ)_/¯"
        }

    fun register(context: Context) {
        IntentFilter().apply {
            PROFILE_ACTIONS.forEach { addAction(it) }
        }.also { context.registerReceiver(this, it) }
        registered = true
    }

    // The flag keeps a second call, or a call before register, from reaching unregisterReceiver,
    // which throws for a receiver that is not registered.
    fun unregister(context: Context) {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val device = intent?.deviceFromIntent()
        AfLogger.debug("BluetoothHeadsetManager", "onReceive $intent --- $device")
        if (intent?.action in PROFILE_ACTIONS && intent != null) {
            // Returns without any callback when the device is missing or unsupported.
            val currentDevice = intent.deviceFromIntent() ?: return
            val state = intent.getIntExtra(
                BluetoothHeadset.EXTRA_STATE,
                Int.MIN_VALUE,
            )
            val prevState = intent.getIntExtra(
                BluetoothHeadset.EXTRA_PREVIOUS_STATE,
                Int.MIN_VALUE,
            )

            AfLogger.debug(
                tag = "BluetoothHeadsetReceiver",
                message = "[Bluetooth Intent] Previous: ${stateName(prevState)} -> Current: ${stateName(state)}",
            )

            // One when serves both actions because the connection and audio state constants have
            // distinct values; CONNECTING, DISCONNECTING and AUDIO_CONNECTING call nothing.
            when (state) {
                BluetoothHeadset.STATE_AUDIO_CONNECTED -> {
                    onAudioConnected(currentDevice)
                }

                BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                    onAudioDisconnected(currentDevice)
                }

                BluetoothHeadset.STATE_CONNECTED -> onConnected(currentDevice)
                BluetoothHeadset.STATE_DISCONNECTED -> onDisconnected(currentDevice)
            }
        }
    }
}
