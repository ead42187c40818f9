package unnamed

/**
 * A voicemail drop message started playing (EventMapper.sendEvent); the duration is in whole seconds.
 */
data class DeviceTestStartedPayload(
    val common: CommandContext,
    val id: String,
    val name: String,
    val isDefault: Boolean,
    val duration: Int,
)
