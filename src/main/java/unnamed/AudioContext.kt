package unnamed

/**
 * Audio-related state of the device.
 */
data class AudioContext(
    val previousCommunicationAudioMode: Int,
    val currentAudioMode: Int,
    val ringerMode: Int,
    val isBluetoothScoOn: Boolean,
    val isSpeakerphoneOn: Boolean,
    val isWiredHeadsetPlugged: Boolean,
    val isFocusRequested: Boolean,
    val audioCallName: String?
)
