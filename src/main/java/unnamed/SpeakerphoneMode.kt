package unnamed

/**
 * An audio device a call can be routed to (AudioFlow's devices): the Bluetooth headset
 * ([OutputSink]), the wired headset, the speakerphone and the phone itself ([PhoneDevice]).
 */
sealed interface SpeakerphoneMode {
    fun isAvailable(): Boolean = true

    /** Only preferred devices are picked when no device is selected or a new one connects. */
    val isPreferred: Boolean
        get() = isAvailable()
}
