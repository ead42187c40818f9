/*
 * Maps a ViewInCallConnectionBannerPayload to a view_in_call_connection_banner TrackingEvent with
 * the common device fields and the gsm_setup_already flag.
 */
package unnamed

object ViewInCallConnectionBannerMapper : EventProcessor<ViewInCallConnectionBannerPayload> {

    override fun accepts(event: Any) = event is ViewInCallConnectionBannerPayload

    /**
     * The cast is unchecked, so only events accepted by accepts belong here; null user_id and
     * location are omitted.
     */
    override fun reduce(event: Any): TrackingEvent {
        val payload = event as ViewInCallConnectionBannerPayload
        return TrackingEvent(
            event = "view_in_call_connection_banner",
            properties = buildMap<String, Any> {
                put("platform", payload.common.platform)
                put("device", payload.common.device)
                put("device_details", payload.common.deviceDetails)
                put("release", payload.common.release)
                if (payload.common.userId != null) put("user_id", payload.common.userId)
                if (payload.common.location != null) put("location", payload.common.location!!)
                put("gsm_setup_already", payload.gsmSetupAlready)
            }
        )
    }
}
