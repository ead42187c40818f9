package unnamed

/**
 * Duration is a Double in seconds, so fractional lengths are kept.
 */
data class CreatePrerecordedMessageInput(
    val durationInSeconds: Double,
    val isDefault: OptionalValue<Boolean>,
    val key: String,
    val name: String,
)
