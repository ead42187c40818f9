package unnamed

/**
 * The phone's own output: the earpiece, or no device at all.
 */
sealed interface PhoneDevice : SpeakerphoneMode
