/*
 * Tracks whether a Bluetooth SCO audio device is available and connected for calls. start and
 * refreshConnection both wire one shared callback into the profile listener and the broadcast
 * receiver, request the headset profile proxy, then register the receiver, but only when Bluetooth
 * permission is granted. That callback stores the flag that isConnected returns and forwards each
 * change to the controller. stop only unregisters the receiver.
 */
package com.garrotia.service.voice.telecom.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import unnamed.BluetoothConnectionController
import unnamed.BluetoothManagerContract
import unnamed.BluetoothProfileConnector
import unnamed.ContactFlags
import unnamed.PermissionGateway

class BluetoothManager(
    private val context: Context,
    private val bluetoothListener: IBluetoothListener,
    private val bluetoothBroadcastReceiver: IBluetoothBroadcastReceiver,
    private val controller: BluetoothConnectionController,
    private val bluetoothProvider: BluetoothProfileConnector,
    private val osVersionProvider: ContactFlags,
    private val audioManager: AudioManager,
    private val permissionGateway: PermissionGateway
) : BluetoothManagerContract {

    private var connected = false

    /**
     * Both event sources share this lambda, so whichever reports last sets the connected flag.
     */
    private val listener = { connected: Boolean, deviceName: String? ->
        this.connected = connected
        controller.onDevicesConnectionChanged(connected, deviceName)
    }

    /**
     * An SCO device must exist; when osVersionProvider.isVisible() is true, the profile connector
     * must also report a connection.
     */
    override fun isAvailable(): Boolean =
        (findBluetoothScoDevice() != null).let { bluetoothDeviceConnected ->
            if (osVersionProvider.isVisible()) {
                bluetoothProvider.isConnected() && bluetoothDeviceConnected
            } else {
                bluetoothDeviceConnected
            }
        }

    @Suppress("DEPRECATION")
    override fun getConnectedDeviceName(): String? =
        findBluetoothScoDevice()?.productName?.toString()

    override fun refreshConnection() = connectBluetooth()

    override fun isConnected() = connected

    @SuppressLint("WrongConstant")
    private fun findBluetoothScoDevice(): AudioDeviceInfo? {
        // Returns the first SCO device among all input and output devices, or null when there is
        // none.
        return audioManager.getDevices(AudioManager.GET_DEVICES_ALL).find { device ->
            device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        }
    }

    @Suppress("DEPRECATION")
    private fun connectBluetooth() {
        // Without permission nothing is wired or registered, so connected keeps its current value,
        // which starts as false.
        if (permissionGateway.hasBluetoothPermission) {
            bluetoothListener.onDevicesConnectionChanged = listener
            bluetoothBroadcastReceiver.onDevicesConnectionChanged = listener
            bluetoothProvider.getProxy(
                context,
                bluetoothListener,
                BluetoothProfile.HEADSET
            )
            bluetoothBroadcastReceiver.register(context)
        }
    }

    override fun start() {
        connectBluetooth()
    }

    override fun stop() {
        bluetoothBroadcastReceiver.unregister(context)
    }
}
