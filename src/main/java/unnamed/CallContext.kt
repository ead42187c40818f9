package unnamed

/**
 * The call part of an analytics payload (TrackingPayloadMapper.buildCallEvent).
 */
data class CallContext(
    val uuid: String,
    val direction: String,
    val type: String,
    val linkedToAContact: Boolean,
)
