package unnamed

import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode

/**
 * The call audio that AudioService gives beyond output routing: the route state, ringtone,
 * ringback tone, vibration and the call mode.
 */
interface VoiceAudioService : AudioGateway {
    val isBluetoothScoOn: Boolean
    val audioOutput: AudioOutput
    val callId: String?
    val isSpeakerphoneOn: Boolean
    val ringerMode: RingerMode

    fun routeToWiredHeadsetOrPhone()
    fun startVibration()
    fun stopVibration()
    fun enterCallMode()
    fun resetAudioRoute()
    fun releaseAudioCall()

    suspend fun startRingbackTone()
    suspend fun stopRingbackTone()
    suspend fun startRingtone()
    suspend fun stopRingtone()
}
