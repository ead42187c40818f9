/*
 * Handles device selection callbacks by rewriting the current call session's audio route, either
 * back to the default route or to a named Bluetooth device.
 */
package com.garrotia.service.voice.telecom.bluetooth

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AudioRoute
import unnamed.CallSessionStore
import unnamed.DeviceSelectionListener

class BluetoothInteractor(
    private val callSessionStore: CallSessionStore,
    private val applicationScope: AppScope
) : DeviceSelectionListener {

    override fun resetBluetoothConfiguration() {
        // The update is launched on the application scope, so the session may not show the new
        // route yet when this method returns.
        applicationScope.launch {
            callSessionStore.updateSession { session -> session.copy(audioRoute = AudioRoute.Default) }
        }
    }

    override fun routeAudioToBluetooth(deviceName: String) {
        applicationScope.launch {
            callSessionStore.updateSession { session -> session.copy(audioRoute = AudioRoute.Bluetooth(deviceName)) }
        }
    }
}
