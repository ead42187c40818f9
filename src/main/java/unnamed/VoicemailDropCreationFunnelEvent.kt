/*
 * Seven event types of the voicemail drop creation funnel, all with the same four fields, so only
 * the class tells one step from another and a receiver has to match on the type.
 * VoicemailDropTracking builds several of them from its tracker calls and passes each to the
 * analytics gateway's trackCallEvent.
 */
package unnamed

/**
 * A step of the voicemail drop creation funnel: the funnel, the message's name, whether it becomes
 * the default message, and its duration in whole seconds.
 */
interface VoicemailDropCreationFunnelEvent : RecordTrackingEvent {
    val funnelId: String
    val name: String
    val isDefault: Boolean
    /**
     * VoicemailDropTracking derives it from milliseconds by integer division, so 4999 ms becomes 4
     * and anything under 1000 ms becomes 0.
     */
    val duration: Int
}

/**
 * Sent when a funnel opens, with name, isDefault and duration set to empty, false and 0 by
 * VoicemailDropTracking.track.
 */
data class FunnelStartedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelStepViewedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelStepCompletedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelSkippedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelAbandonedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelResumedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent

data class FunnelFailedEvent(
    override val funnelId: String,
    override val name: String,
    override val isDefault: Boolean,
    override val duration: Int,
) : VoicemailDropCreationFunnelEvent
