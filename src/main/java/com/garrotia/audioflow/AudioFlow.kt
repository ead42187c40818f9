/*
 * Public facade that owns at most one AudioSession, created by start and discarded by stop; every
 * other call forwards to it and does nothing, or returns an empty list or null, while no session
 * exists. Call start before startWithDevice, because only startWithDevice begins device
 * resolution.
 */
package com.garrotia.audioflow

import android.content.Context
import com.garrotia.audioflow.core.AudioSession
import com.garrotia.audioflow.core.entity.AudioDeviceType
import unnamed.AfLogger
import unnamed.SpeakerphoneMode as AudioDevice

public class AudioFlow(
    private val context: Context,
    private val acceptedDevices: List<AudioDeviceType> = DEFAULT_ACCEPTED_DEVICES,
    isLoggingEnabled: Boolean = false,
) {
    private var session: AudioSession? = null

    init {
        AfLogger.setDebug(isLoggingEnabled)
    }

    public fun getAvailableDevices(): List<AudioDevice> =
        session?.getAvailableDevices() ?: emptyList()

    public fun getSelectedDevice(): AudioDevice? =
        session?.getSelectedDeviceFlow()?.value

    /**
     * Read once when start builds the session, so assigning it afterwards does not reach a running
     * session.
     */
    public var onUpdate: (List<AudioDevice>, AudioDevice?) -> Unit = { _, _ -> }

    public fun refresh() {
        session?.refresh()
    }

    public fun selectDevice(value: AudioDevice?) {
        session?.setSelectedDevice(value)
    }

    public fun start() {
        if (session == null) {
            session = AudioSession.createSession(
                context = context,
                acceptedDevices = acceptedDevices,
                onUpdate = onUpdate
            ).also { it.startManager() }
        }
    }

    public fun startWithDevice(initialDevice: AudioDevice? = null) {
        session?.startWithDevice(initialDevice)
    }

    public fun stop() {
        if (session != null) {
            // release cancels the session's coroutines and resets the manager before stopManager
            // runs and the reference is dropped.
            release()
            session?.stopManager()
            session = null
        }
    }

    public fun release() {
        session?.release()
    }

    public companion object {
        /**
         * List order sets priority: earlier entries win when several preferred devices are
         * available.
         */
        public val DEFAULT_ACCEPTED_DEVICES: List<AudioDeviceType> = listOf(
            AudioDeviceType.BluetoothHeadset,
            AudioDeviceType.WiredHeadset,
            AudioDeviceType.Earpiece,
            AudioDeviceType.Speakerphone
        )
    }
}
