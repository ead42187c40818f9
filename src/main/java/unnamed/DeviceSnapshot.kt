package unnamed

/**
 * The available audio devices and the selected one at one moment.
 */
data class DeviceSnapshot(
    val devices: List<SpeakerphoneMode>,
    val selected: SpeakerphoneMode?,
)
