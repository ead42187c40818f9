/*
 * Writes audio output changes into the call session held by CallSessionStore. Each callback
 * launches a coroutine in the application scope and returns at once, so the session is updated
 * asynchronously.
 */
package com.garrotia.service.voice.audio.call

import com.garrotia.entity.audio.AudioOutput
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AudioOutputCallback
import unnamed.BluetoothAvailable
import unnamed.BluetoothUnavailable
import unnamed.CallSessionStore

internal class AudioOutputInteractor(
    private val callSessionStore: CallSessionStore,
    private val applicationScope: AppScope,
) : AudioOutputCallback {

    override fun onOutputChanged(
        output: AudioOutput,
        hasBluetoothDevice: Boolean,
        name: String?,
    ) {
        applicationScope.launch {
            // Both the Bluetooth state and the output are replaced; for example,
            // hasBluetoothDevice=false stores BluetoothUnavailable and drops any name.
            callSessionStore.updateSession { session ->
                session.copy(
                    bluetoothDevice = if (hasBluetoothDevice) BluetoothAvailable(name) else BluetoothUnavailable,
                    output = output
                )
            }
        }
    }

    override fun onOutputSelected(output: AudioOutput) {
        applicationScope.launch {
            // Only the output changes here, and the session's Bluetooth state is kept as it was.
            callSessionStore.updateSession { session ->
                session.copy(output = output)
            }
        }
    }
}
