package unnamed

/**
 * A call event that AnalyticsCallGateway.track sends through the event registry.
 */
sealed interface CallEvent

/** The call details were shown, with what they held. */
data class CallDetailsEvent(
    val hasRecording: Boolean,
    val hasTranscription: Boolean,
    val screen: String?,
    val tab: String?,
) : CallEvent

/** The call was transferred to the carrier network number [value]. */
data class CarrierNetworkTransferEvent(val value: String) : CallEvent
