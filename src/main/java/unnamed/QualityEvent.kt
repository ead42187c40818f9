package unnamed

/** A call quality setting event (roaming, bitrate) built by EventMapper. */
data class QualityEvent(
    val common: CommandContext,
    val eventName: String,
    val featureName: String,
    val tag: String,
    val value: String,
)
