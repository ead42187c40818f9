/*
 * Turns four funnel payload types into one tracking event each, named after the step, with the
 * common device fields first and the four funnel attributes after them; reduce expects an event
 * that accepts has approved.
 */
package unnamed

/**
 * The voicemail drop creation funnel's other steps (EventMapper.recordEvent): a step viewed, skipped or resumed, and a
 * failed save, each tracked under its funnel's name with the funnel's voicemail attributes.
 */
internal object VoicemailDropFunnelStepMapper : EventProcessor<Any> {
    override fun accepts(event: Any): Boolean = event is FunnelStepViewedPayload || event is FunnelSkippedPayload ||
        event is FunnelResumedPayload || event is VoicemailDropCreationFunnelSavingFailed

    override fun reduce(event: Any): TrackingEvent {
        // Each branch packs the attributes into a list in one fixed order (id, name, default flag,
        // duration) that the puts below read by index, so a different order in one branch
        // mislabels that step's properties; anything not matched above is cast to the
        // saving-failed type and throws ClassCastException if it is not one.
        val (step, common, funnel) = when (event) {
            is FunnelStepViewedPayload -> Triple("step_viewed", event.common, listOf(event.funnelId, event.name, event.isDefault, event.duration))
            is FunnelSkippedPayload -> Triple("skipped", event.common, listOf(event.funnelId, event.name, event.isDefault, event.duration))
            is FunnelResumedPayload -> Triple("resumed", event.common, listOf(event.funnelId, event.name, event.isDefault, event.duration))
            else -> (event as VoicemailDropCreationFunnelSavingFailed)
                .let { Triple("saving_failed", it.common, listOf(it.funnelId, it.name, it.isDefault, it.duration)) }
        }
        // A skipped payload, for example, becomes voicemail_drop_creation_funnel_skipped.
        return TrackingEvent(
            event = "voicemail_drop_creation_funnel_$step",
            properties = buildMap {
                put("platform", common.platform)
                put("device", common.device)
                put("device_details", common.deviceDetails)
                put("release", common.release)
                // user_id and location are left out of the map when null, not sent as null values.
                common.userId?.let { put("user_id", it) }
                common.location?.let { put("location", it) }
                put("funnel_id", funnel[0])
                put("voicemail_name", funnel[1])
                put("is_default_message", funnel[2])
                put("voicemail_duration", funnel[3])
            }
        )
    }
}
