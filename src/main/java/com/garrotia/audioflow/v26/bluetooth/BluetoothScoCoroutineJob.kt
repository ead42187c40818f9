package com.garrotia.audioflow.v26.bluetooth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Switches the Bluetooth SCO link through [enableSco] and reports a timeout when the headset does
 * not confirm the change (BluetoothHeadsetManager26 cancels the job once audio connects).
 */
internal class BluetoothScoCoroutineJob(
    private val onScoStateChanged: (ScoState) -> Unit,
    private val timeoutMillis: Long = 5_000L,
) {
    enum class ScoState { Enabling, Disabling, EnablingTimeout, DisablingTimeout }

    var enableSco: (Boolean) -> Unit = {}

    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var scoJob: Job? = null

    fun toggleSco(enable: Boolean) {
        cancelScoJob()
        onScoStateChanged(if (enable) ScoState.Enabling else ScoState.Disabling)
        enableSco(enable)
        scoJob = scope.launch {
            delay(timeoutMillis)
            onScoStateChanged(if (enable) ScoState.EnablingTimeout else ScoState.DisablingTimeout)
        }
    }

    fun cancelScoJob() {
        scoJob?.cancel()
        scoJob = null
    }

    /**
     * Audio left the headset. When it dropped while activated, the link is brought up again;
     * otherwise the pending switch is done.
     */
    fun onHeadsetChanged(droppedWhileActivated: Boolean) {
        if (droppedWhileActivated) toggleSco(true) else cancelScoJob()
    }

    fun dispose() {
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scoJob = null
    }
}
