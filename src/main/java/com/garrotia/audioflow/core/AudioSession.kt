/*
 * Drives output-device selection for one session. The platform-specific AudioController's device
 * list is debounced, combined with the selected device and folded into previous/current snapshot
 * pairs. startAudioLogic collects these pairs, resolves a target device, asks the controller to
 * transition to it, writes it back as the selection and notifies onUpdate. That write-back feeds
 * the combined flow again, so each selection change produces a second pass that resolves to the
 * same device. startWithDevice must be called to begin collection, and release cancels the scope.
 */
package com.garrotia.audioflow.core

import android.content.Context
import android.os.Build
import com.garrotia.audioflow.core.entity.AudioDeviceType
import com.garrotia.audioflow.v26.audio.AudioDeviceManager26
import com.garrotia.audioflow.v31.audio.AudioDeviceManager31
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AfLogger
import unnamed.AudioController
import unnamed.NoDevice
import unnamed.SpeakerphoneMode as AudioDevice
import unnamed.DeviceSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import unnamed.StateTransition2 as StateTransition
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

internal class AudioSession(
    private val audioManager: AudioController,
    private val acceptedDevices: List<AudioDeviceType>,
    private val onUpdate: (List<AudioDevice>, AudioDevice?) -> Unit,
    private val scope: CoroutineScope
): CoroutineScope by scope {

    /**
     * Set only when devicesStateFlow runs, so getAvailableDevices returns an empty list until
     * collection has started.
     */
    private var availableDevices: StateFlow<List<AudioDevice>>? = null
    private val selectedDeviceState = MutableStateFlow<AudioDevice?>(null)
    private val selectedDevice: StateFlow<AudioDevice?> = selectedDeviceState

    private suspend fun devicesStateFlow(): Flow<StateTransition> {
        val flow: Flow<List<AudioDevice>> = audioManager.states
        // Bursts of list changes within 50 ms collapse into one emission.
        val debounced = flow.debounce(50)

        // The suspending stateIn waits for the first debounced list before returning, then shares
        // the latest list in this scope.
        val sharedDevices = debounced.stateIn(this)
        availableDevices = sharedDevices

        val combined = sharedDevices.combine(selectedDevice) { devices, selected ->
            DeviceSnapshot(
                devices = devices,
                selected = selected
            )
        }

        // The seed transition is emitted first; its empty device list resolves to null, so the
        // collector skips it.
        return combined.scan(
            StateTransition(
                previous = null,
                current = DeviceSnapshot(
                    devices = emptyList(),
                    selected = null
                )
            )
        ) { state, snapshot ->
            StateTransition(
                previous = state.current,
                current = snapshot
            )
        }
    }

    fun resolveDevice(snapshot: DeviceSnapshot): AudioDevice? {
        // A selection that is no longer in the list counts as no selection.
        val currentSelected = snapshot.selected
            .takeIf { snapshot.devices.contains(it) }

        // Default selection policy:
        // keep current selected device when it is still available,
        // otherwise fallback to highest-priority preferred device
        if (currentSelected != null) return currentSelected
        return pickPreferredDevice(snapshot.devices)
    }

    public fun getAvailableDevices(): List<AudioDevice> {
        return availableDevices?.value ?: emptyList()
    }

    private fun resolveDeviceFromState(
        state: StateTransition
    ): AudioDevice? {
        val defaultResolved  = resolveDevice(state.current)
        val previous = state.previous

        // If selection is unchanged between snapshots, allow connected device to win
        if (previous != null && previous.selected == state.current.selected) {
            val newlyConnected = state.current.devices.minus(previous.devices.toSet())
            val intentional = pickPreferredDevice(newlyConnected)

            if (intentional != null) return intentional
        }

        return defaultResolved
    }

    private fun pickPreferredDevice(devices: List<AudioDevice>): AudioDevice? {
        return devices
            .filter { it.isPreferred }
            .minByOrNull(::priorityOf)
    }

    fun getSelectedDeviceFlow(): StateFlow<AudioDevice?> = selectedDevice

    fun startManager()  {
        audioManager.start()
    }

    private fun priorityOf(device: AudioDevice): Int {
        // Priority is the index of the first matching accepted type. With the default list, a
        // wired headset gets 1 and beats the speakerphone at 3, and unmatched devices get
        // Int.MAX_VALUE so they sort last.
        return acceptedDevices
            .indexOfFirst { type ->
                type.isMatching(device)
            }
            .takeIf { it != -1 }
            ?: Int.MAX_VALUE
    }

    public fun stopManager() {
        audioManager.stop()
    }

    public fun refresh(){
        audioManager.pause()
    }

    private suspend fun switchDevice(expected: AudioDevice?, current: AudioDevice?){
        // Null on either side is passed as NoDevice.
        audioManager.transitionTo(expected = expected ?: NoDevice, current = current ?: NoDevice)

    }

    public fun setSelectedDevice(device: AudioDevice?){
        selectedDeviceState.value = device
    }

    public fun startWithDevice(audioDevice: AudioDevice?) {
        // The controller is cleared, unmuted and resumed before the initial selection is set and
        // collection starts.
        audioManager.apply {
            clear()
            setMuted(false)
            resume()
        }
        selectedDeviceState.value = audioDevice
        startAudioLogic()
    }

    fun startAudioLogic(){
        launch {
            devicesStateFlow().collect { state ->
                val targetDevice = resolveDeviceFromState(state) ?: return@collect
                val selectedDevice = state.current.selected

                /** Apply device transition in audio manager */
                switchDevice(expected = targetDevice, current = selectedDevice)

                /** Propagate selected device to the selected-device flow */
                selectedDeviceState.value = targetDevice

                /** Notify observers about updated device list and selection */
                onUpdate(getAvailableDevices(), targetDevice)

                AfLogger.debug(
                    TAG,
                    "Expected device = $targetDevice | state: $state"
                )
            }
        }
    }

    public fun release(){
        // Cancelling the scope's Job stops the collector; the Job is not replaced, so later
        // launches in this session do not run.
        coroutineContext.cancel()
        audioManager.reset()
    }

    public companion object {
        private const val TAG = "AudioSession"

        public fun createSession(
            context: Context,
            acceptedDevices: List<AudioDeviceType>,

            onUpdate: (List<AudioDevice>, AudioDevice?) -> Unit
        ): AudioSession {
            // Collection and onUpdate callbacks run on the main dispatcher under this Job.
            val scope = CoroutineScope(Job() + Dispatchers.Main)
            // Below API 31 the 26 manager is used, otherwise the 31 manager.
            val audioManager = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) AudioDeviceManager26(
                    context = context
                )
                else AudioDeviceManager31(
                    context = context
                )

            return AudioSession(
                audioManager = audioManager,
                acceptedDevices = acceptedDevices,
                onUpdate = onUpdate,
                scope = scope
            )
        }
    }
}
