package unnamed

/**
 * The recording rule of the line an outbound call leaves from.
 */
data class OutboundRecordingPolicy(
    override val shouldStartAuto: Boolean,
    override val actionEnabled: Boolean,
) : RecordingPolicy()
