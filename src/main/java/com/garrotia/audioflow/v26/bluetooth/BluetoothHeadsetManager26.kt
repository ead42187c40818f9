/*
 * Tracks a Bluetooth headset's connection and SCO audio state, and publishes the active device
 * name and whether the headset can be routed to as StateFlows. start() obtains a HEADSET profile
 * proxy and registers a receiver. The proxy listener, the receiver callbacks and the SCO job's
 * state callbacks then drive the headset state, mostly through setHeadsetState, which also updates
 * the routable flow. activateAudio and deactivateAudio ask the SCO job to toggle SCO, but only
 * from permitted states. stop() deactivates audio, unregisters the receiver and closes the proxy;
 * the public calls do nothing unless start() has succeeded.
 */
package com.garrotia.audioflow.v26.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.core.content.getSystemService
import com.garrotia.audioflow.core.bluetooth.BluetoothHeadsetReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AfLogger
import unnamed.BluetoothPermissions
import unnamed.format

@SuppressLint("MissingPermission")
internal class BluetoothHeadsetManager26(private val context: Context) {

    /**
     * Null when the device has no Bluetooth adapter; start and stop then return at once.
     */
    private val bluetoothAdapter = context.getSystemService<BluetoothManager>()?.adapter

    /**
     * Only setHeadsetState writes this, so routableFlow follows each change.
     */
    private var headsetState = HeadsetState.Disconnected

    private val deviceName = MutableStateFlow<String?>(null)

    val deviceNameFlow: StateFlow<String?> = deviceName

    /**
     * Holds the isRoutable flag of the last state given to setHeadsetState; until the first such
     * call it keeps its initial true.
     */
    private val routable = MutableStateFlow(true)

    val routableFlow: StateFlow<Boolean> = routable

    private val bluetoothSco = BluetoothScoCoroutineJob(
        onScoStateChanged = ::onScoStateChanged
    )

    // Forwards the SCO toggle callback to the SCO job.
    var enableSco: (Boolean) -> Unit
        get() = bluetoothSco.enableSco
        set(value) {
            bluetoothSco.enableSco = value
        }

    /**
     * Maps SCO job progress onto headset state. For example, EnablingTimeout clears the device
     * name and yields AudioActivationError, whose isRoutable is false, so routableFlow drops to
     * false. Disabling returns the state to Connected.
     */
    private fun onScoStateChanged(state: BluetoothScoCoroutineJob.ScoState) {
        val newState = when (state) {
            BluetoothScoCoroutineJob.ScoState.Enabling -> HeadsetState.AudioActivating
            BluetoothScoCoroutineJob.ScoState.Disabling -> HeadsetState.Connected
            BluetoothScoCoroutineJob.ScoState.EnablingTimeout -> {
                deviceName.value = null
                HeadsetState.AudioActivationError
            }
            BluetoothScoCoroutineJob.ScoState.DisablingTimeout -> HeadsetState.AudioActivationError
        }
        setHeadsetState(newState)
    }

    private val bluetoothHeadsetReceiver = BluetoothHeadsetReceiver(
        onConnected = ::onConnected,
        onAudioConnected = ::onAudioConnected,
        onAudioDisconnected = ::onAudioDisconnected,
        onDisconnected = ::onDisconnected,
    )

    private var isStarted = false

    private val serviceListener = object : BluetoothProfile.ServiceListener {
        // Stores the proxy for later queries, and picks up headsets that were already connected
        // when the proxy became available.
        override fun onServiceConnected(profile: Int, bluetoothProfile: BluetoothProfile) {
            // The proxy was requested for HEADSET, so it is cast to BluetoothHeadset; any other
            // type would throw ClassCastException.
            bluetoothProfile as BluetoothHeadset
            androidBluetoothHeadset = bluetoothProfile

            val names = bluetoothProfile.connectedDevices.map { it.name }
            AfLogger.debug(TAG, "Bluetooth devices connected: $names")

            if (isHeadsetConnected()) {
                refreshState()
                deviceName.value = findActiveDeviceName()
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            AfLogger.debug(TAG, "Bluetooth disconnected")

            // Moving to Disconnected also disposes the SCO job inside setHeadsetState.
            setHeadsetState(HeadsetState.Disconnected)
            deviceName.value = null
        }
    }

    private var androidBluetoothHeadset: BluetoothHeadset? = null

    fun start() {
        // Repeat calls are ignored. Without permission nothing is set up and isStarted stays
        // false, so a later call can retry.
        if (bluetoothAdapter == null || isStarted) return

        if (hasBluetoothPermission()) {
            bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET)
            bluetoothHeadsetReceiver.register(context)
            isStarted = true
        }
    }

    fun stop() {
        if (bluetoothAdapter == null || !isStarted) return

        // This must run while isStarted is still true, because deactivateAudio returns early when
        // not started.
        deactivateAudio()
        isStarted = false

        bluetoothHeadsetReceiver.unregister(context)

        // The receiver is unregistered even without permission, but the proxy is closed only with
        // it. The stored proxy reference is not cleared.
        if (!hasBluetoothPermission()) return

        androidBluetoothHeadset?.let { bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, it) }
    }

    fun activateAudio() {
        if (!isStarted) return

        // Allows a first attempt from Connected or a retry after AudioActivationError; a request
        // made during AudioActivating is refused.
        if (headsetState != HeadsetState.Connected && headsetState != HeadsetState.AudioActivationError) {
            AfLogger.warn(TAG, "Cannot activate when in the $headsetState state")
            return
        }
        bluetoothSco.toggleSco(true)
    }

    /**
     * Moves to the Connected state unless a device already has audio connected,
     * in which case it moves to the AudioActivated state.
     */
    private fun refreshState() {
        setHeadsetState(if (isAudioConnected()) HeadsetState.AudioActivated else HeadsetState.Connected)
    }

    /**
     * Deactivate audio of bluetooth headset.
     */
    fun deactivateAudio() {
        if (!isStarted) return

        if (headsetState != HeadsetState.AudioActivated && headsetState != HeadsetState.Connected) {
            AfLogger.warn(TAG, "Cannot deactivate when in the $headsetState state")
            return
        }
        bluetoothSco.toggleSco(false)
    }

    private fun onConnected(device: BluetoothDevice) {
        AfLogger.debug(TAG, "Bluetooth headset ${device.format()} connected")
        refreshState()
        deviceName.value = device.getDisplayName()
    }

    private fun onAudioConnected(device: BluetoothDevice) {
        AfLogger.debug(TAG, "Bluetooth audio connected on device ${device.format()}")
        // Audio has arrived, so the SCO job is cancelled before the state becomes AudioActivated.
        bluetoothSco.cancelScoJob()
        setHeadsetState(HeadsetState.AudioActivated)
        deviceName.value = device.getDisplayName()
    }

    private fun onAudioDisconnected(device: BluetoothDevice) {
        // Read before anything else changes. It is true only if the state is still AudioActivated
        // while a headset stays connected but no device reports audio. The SCO job receives this
        // value to decide what follows.
        val previousAudioActivatedStateAndroidS = isAudioActivated()
        AfLogger.debug(TAG, "Bluetooth audio disconnected on device ${device.format()}")
        bluetoothSco.onHeadsetChanged(previousAudioActivatedStateAndroidS)
        deviceName.value = device.getDisplayName()
    }

    private fun onDisconnected(device: BluetoothDevice) {
        AfLogger.debug(TAG, "Bluetooth headset ${device.format()} disconnected")
        // Recomputed from the proxy rather than forced to Disconnected. For example, if one of two
        // connected headsets leaves, the state becomes Connected, or AudioActivated if the
        // remaining one has audio.
        updateStateAfterAudioDisconnect()
        deviceName.value = null
    }

    private fun setHeadsetState(value: HeadsetState) {
        AfLogger.debug(TAG, "Headset state changed from $headsetState to $value")
        headsetState = value
        // Leaving a usable connection ends any SCO work.
        if (value == HeadsetState.Disconnected) {
            bluetoothSco.dispose()
        }
        routable.value = value.isRoutable
    }

    private fun updateStateAfterAudioDisconnect() {
        setHeadsetState(
            when {
                isAudioConnected() -> HeadsetState.AudioActivated
                isHeadsetConnected() -> HeadsetState.Connected
                else -> HeadsetState.Disconnected
            }
        )
    }

    private fun hasBluetoothPermission() = BluetoothPermissions.hasPermission(context)

    /**
     * Returns false until the proxy has connected.
     */
    private fun isHeadsetConnected(): Boolean = androidBluetoothHeadset?.connectedDevices?.isNotEmpty() == true

    private fun isAudioConnected(): Boolean =
        androidBluetoothHeadset?.connectedDevices?.any { d -> androidBluetoothHeadset?.isAudioConnected(d) == true }
            ?: false

    private fun isAudioActivated(): Boolean {
        return headsetState == HeadsetState.AudioActivated // check if we are in the AudioActivatedState
                && isHeadsetConnected() // a headset is still connected
                && !isAudioConnected() // no connected device reports audio as connected
    }

    private fun BluetoothDevice.getDisplayName(): String {
        return this.name ?: "Bluetooth"
    }

    private fun findActiveDeviceName(): String {
        val headset = androidBluetoothHeadset ?: return "Bluetooth"
        val devices = headset.connectedDevices ?: return "Bluetooth"
        // maxByOrNull ranks true above false, so a device with audio connected is chosen. With no
        // such device, the first connected device wins the tie. An empty list or a null name gives
        // "Bluetooth".
        return devices.maxByOrNull { headset.isAudioConnected(it) }?.name ?: "Bluetooth"
    }

    /**
     * isRoutable feeds routableFlow; only AudioActivationError and Disconnected report false.
     */
    enum class HeadsetState(val isRoutable: Boolean) {
        Connected(isRoutable = true),
        AudioActivating(isRoutable = true),
        AudioActivationError(isRoutable = false),
        AudioActivated(isRoutable = true),
        Disconnected(isRoutable = false),
    }

    private companion object {
        const val TAG = "BluetoothHeadsetManager26"
    }
}
