/*
 * Turns a VoicemailDropCreationFunnelStarted event into an AnalyticsEvent named
 * voicemail_drop_creation_funnel_started. Its properties hold the common device and user fields,
 * the funnel id and the awareness-flow flag.
 */
package unnamed

object VoicemailDropFunnelStartedEventMapper :
    EventProcessor<VoicemailDropCreationFunnelStarted> {

    override fun accepts(event: Any): Boolean {
        return event is VoicemailDropCreationFunnelStarted
    }

    /**
     * reduce casts without checking, so it must only be given events for which accepts returned
     * true. Any other event throws ClassCastException.
     */
    override fun reduce(event: Any): AnalyticsEvent {
        val funnelStarted = event as VoicemailDropCreationFunnelStarted
        val properties = MapFactory.createMap<String, Any>().apply {
            put("platform", funnelStarted.common.platform)
            put("device", funnelStarted.common.device)
            put("device_details", funnelStarted.common.deviceDetails)
            put("release", funnelStarted.common.release)
            // user_id and location are added only when non-null, so those keys are left out rather
            // than mapped to null.
            funnelStarted.common.userId?.let { put("user_id", it) }
            funnelStarted.common.location?.let { put("location", it) }
            put("funnel_id", funnelStarted.funnelId)
            put("from_awareness_flow", funnelStarted.fromAwarenessFlow)
        }
        return AnalyticsEvent(
            event = "voicemail_drop_creation_funnel_started",
            properties = MapFactory.immutableCopy(properties)
        )
    }
}
