/*
 * Manages VoIP call audio by handing routing to one of two AudioRouteController instances and by
 * driving a shared MediaPlayer for looping ringtone and ringback playback, plus a VibrationPlayer
 * for ring vibration. A feature flag picks the controller in awaitAudioReady, which must run
 * before the routing and call-mode methods can act. Until it runs, those methods skip the
 * controller call, but the route methods still notify the listener. Boolean flags make each start
 * and stop call safe to repeat. After most changes, getAudioState builds an AudioContext snapshot
 * and passes it to the AudioServiceListener.
 */
package com.garrotia.service.voice.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode
import java.io.File
import unnamed.AudioContext
import unnamed.AudioRouteController
import unnamed.AudioServiceListener
import unnamed.CallRecord
import unnamed.ContactFlags
import com.garrotia.entity.FirebaseFeatureFlagKey
import unnamed.FeatureFlagRepository
import unnamed.MediaPlayer
import unnamed.RingtoneService
import unnamed.PreferenceStore
import unnamed.RingtoneSource
import unnamed.ToneMediaItem
import unnamed.VibrationPlayer
import unnamed.VoiceAudioService

/**
 * Audio service encapsulating all audio operations for VoIP calls
 *
 * Provides high-level API for:
 * - Audio routing (speaker, headset, bluetooth)
 * - Media playback (ringtone, ringback tone)
 * - Haptic feedback (vibration)
 * - Audio state monitoring
 */
class AudioService(
    private val audioManager: AudioManager,
    private val context: Context,
    private val ringtoneService: RingtoneService,
    private val vibratorProvider: VibrationPlayer,
    private val repository: PreferenceStore,
    private val featureFlag: FeatureFlagRepository,
    private val mediaPlayerGateway: MediaPlayer,
    private val audioManagerAudioCall: AudioRouteController,
    private val telecomAudioCall: AudioRouteController,
    private val monitor: AudioServiceListener,
    private val osVersionProvider: ContactFlags,
) : VoiceAudioService {

    // Service state
    private var isMuted = false
    /**
     * These three flags are checked first by the matching start and stop methods, so a repeated
     * call returns early and does not restart playback or notify the listener again.
     */
    private var vibrating = false
    private var ringtonePlaying = false
    private var ringbackPlaying = false
    /**
     * Set in enterCallMode and reported in each snapshot as previousCommunicationAudioMode; it
     * stays MODE_NORMAL until a call starts.
     */
    private var previousAudioMode = AudioManager.MODE_NORMAL
    /**
     * Stays null until awaitAudioReady assigns it, so every getter below falls back to false,
     * PHONE or null.
     */
    private var currentAudioCall: AudioRouteController? = null

    override val isBluetoothScoOn
        get() = currentAudioCall?.isBluetoothActive() ?: false

    override val audioOutput
        get() = currentAudioCall?.getCurrentOutput() ?: AudioOutput.PHONE

    override val callId
        get() = currentAudioCall?.name

    /**
     * With no controller, null is compared with SPEAKER, so the result is false.
     */
    override val isSpeakerphoneOn
        get() = currentAudioCall?.getCurrentOutput() == AudioOutput.SPEAKER

    override fun routeToSpeaker() {
        currentAudioCall?.selectOutput(AudioOutput.SPEAKER)
        // The listener is called even when no controller is set, so it then gets a snapshot with
        // no route change.
        monitor.onChangeOutput(getAudioState())
    }

    override fun routeToBluetooth() {
        currentAudioCall?.selectOutput(AudioOutput.BLUETOOTH)
        monitor.onChangeOutput(getAudioState())
    }

    override fun routeToWiredHeadsetOrPhone() {
        // Uses the wired headset when the controller reports one available and the earpiece
        // otherwise. With no controller, PHONE is chosen but no selectOutput call happens.
        val targetOutput = if (isWiredHeadsetConnected) AudioOutput.WIRED_HEADSET else AudioOutput.PHONE
        currentAudioCall?.selectOutput(targetOutput)
        monitor.onChangeOutput(getAudioState())
    }

    override val isWiredHeadsetConnected
        get() = currentAudioCall?.isOutputAvailable(AudioOutput.WIRED_HEADSET) == true

    /**
     * Returns an empty list when no controller is set. Otherwise the outputs keep the order in
     * which AudioOutput declares its entries.
     */
    override fun getAvailableOutputs(): List<AudioOutput> =
        AudioOutput.entries.filter { currentAudioCall?.isOutputAvailable(it) == true }

    override fun getCurrentOutput(): AudioOutput = audioOutput

    override fun isBluetoothAvailable(): Boolean =
        currentAudioCall?.isOutputAvailable(AudioOutput.BLUETOOTH) == true

    override fun routeToPhone() {
        currentAudioCall?.selectOutput(AudioOutput.PHONE)
        monitor.onChangeOutput(getAudioState())
    }

    override fun routeToWiredHeadset() {
        currentAudioCall?.selectOutput(AudioOutput.WIRED_HEADSET)
        monitor.onChangeOutput(getAudioState())
    }

    @SuppressLint("MissingPermission")
    override fun startVibration() {
        if (vibrating) return

        vibratorProvider.vibrate(
            vibrationPattern,
            0,
            AudioAttributes.USAGE_NOTIFICATION_RINGTONE,
            AudioAttributes.CONTENT_TYPE_MUSIC
        )
        // The flag is set only after vibrate returns, so if that call throws, the next
        // startVibration tries again.
        vibrating = true

        monitor.onStartVibrator(getAudioState())
    }

    @SuppressLint("MissingPermission")
    override fun stopVibration() {
        // Unlike startVibration, stopping sends no listener callback.
        if (!vibrating) return

        vibratorProvider.cancel()
        vibrating = false
    }

    override fun enterCallMode() {
        // The mode is read before the controller is activated, so the stored value is the one in
        // effect before the call.
        previousAudioMode = audioManager.mode
        currentAudioCall?.activate()
        monitor.onStartCall(getAudioState())
    }

    override fun resetAudioRoute() {
        currentAudioCall?.deactivate()
        monitor.onEndCall(getAudioState())
    }

    override fun releaseAudioCall() {
        currentAudioCall?.release()
    }

    override val ringerMode: RingerMode
        get() = when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> RingerMode.SILENT
            AudioManager.RINGER_MODE_VIBRATE -> RingerMode.VIBRATE
            AudioManager.RINGER_MODE_NORMAL -> RingerMode.NORMAL
            else -> RingerMode.UNKNOWN
        }

    override suspend fun awaitAudioReady() {
        val callRouter = if (featureFlag.isFeatureEnabled(FirebaseFeatureFlagKey.TELECOM_STACK_CONFIG)) {
            telecomAudioCall
        } else {
            audioManagerAudioCall
        }
        // The controller is stored before initAudio suspends, so the getters already use it during
        // that wait and even if initAudio throws.
        currentAudioCall = callRouter
        callRouter.initAudio()
    }

    override suspend fun startRingbackTone() {
        if (ringbackPlaying) {
            return
        }
        // If the shared player is already playing, the same setScope call that the stop methods
        // use is made before the new item is loaded.
        if (mediaPlayerGateway.isPlaying()) {
            mediaPlayerGateway.setScope(CallRecord::class)
        }
        mediaPlayerGateway.setMediaItem(ToneMediaItem)
        mediaPlayerGateway.setLooping(true)
        mediaPlayerGateway.play()
        ringbackPlaying = true

        monitor.onStartRingbackTone(getAudioState())
    }

    override suspend fun stopRingbackTone() {
        if (!ringbackPlaying) {
            return
        }
        // Only the flag and a listener callback follow, so the ringback stop depends on setScope
        // alone to affect the player.
        mediaPlayerGateway.setScope(CallRecord::class)
        ringbackPlaying = false
        monitor.onEndRingbackTone(getAudioState())
    }

    override suspend fun stopRingtone() {
        if (!ringtonePlaying) {
            return
        }
        mediaPlayerGateway.setScope(CallRecord::class)
        // This method makes no listener call, unlike stopRingbackTone.
        ringtonePlaying = false
    }

    override suspend fun startRingtone() {
        if (ringtonePlaying) {
            return
        }

        var ringtoneUri = repository.getString()
        // The "no_ringtone" setting leaves ringtonePlaying false, so each later call reads the
        // preference again.
        if (ringtoneUri == "no_ringtone") {
            return
        }

        ringtoneUri = resolveRingtoneUri(ringtoneUri)

        if (mediaPlayerGateway.isPlaying()) {
            mediaPlayerGateway.setScope(CallRecord::class)
        }
        mediaPlayerGateway.setMediaItem(RingtoneSource(uri = ringtoneUri))
        mediaPlayerGateway.setLooping(true)
        mediaPlayerGateway.play()
        ringtonePlaying = true

        monitor.onStartRingtone(getAudioState())
    }

    companion object {
        private val vibrationPattern: LongArray = longArrayOf(0, 3000, 3000)
    }

    private fun resolveRingtoneUri(savedUri: String): String {
        // "garrotia" selects the ringtone bundled in the app's raw resources, "ringtone" the system
        // default, and any other value is treated as a file path.
        val defaultPath = "android.resource://${context.packageName}/raw/default_ringtone"
        return when (savedUri) {
            "garrotia" -> defaultPath
            "ringtone" -> ringtoneService.getDefaultRingtonePath()
            else -> resolveRingtonePath(savedUri, defaultPath)
        }
    }

    private fun resolveRingtonePath(savedUri: String, fallbackRingtonePath: String): String {
        val customRingtoneFile = File(savedUri)
        // Only existence is checked; a missing path rewrites the preference, so the next
        // startRingtone maps straight to the bundled tone without touching the file system.
        if (customRingtoneFile.exists()) {
            return savedUri
        }

        // Custom ringtone not found - fallback to default + persist
        repository.setString("garrotia")

        return fallbackRingtonePath
    }

    private fun getAudioState(): AudioContext {
        // Communication device is only queried on OS versions that support it
        val (isBTOn, isSpeakerOn) = if (osVersionProvider.isVisible()) {
            (audioManager.communicationDevice?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) to
                (audioManager.communicationDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
        } else {
            // On versions without communication-device support, the older AudioManager flags are
            // read instead.
            audioManager.isBluetoothScoOn to audioManager.isSpeakerphoneOn
        }
        // isWiredHeadsetPlugged comes from the controller rather than AudioManager, so it reads
        // false while no controller is set.
        return AudioContext(
            previousCommunicationAudioMode = previousAudioMode,
            currentAudioMode = audioManager.mode,
            ringerMode = audioManager.ringerMode,
            isBluetoothScoOn = isBTOn,
            isSpeakerphoneOn = isSpeakerOn,
            isWiredHeadsetPlugged = isWiredHeadsetConnected,
            isFocusRequested = isMuted,
            audioCallName = currentAudioCall?.name
        )
    }
}
