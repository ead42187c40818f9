/*
 * Maps a ViewTransferToCarrierEducationalModalEvent to an AnalyticsEvent whose properties come
 * from the event's device context. Check accepts before calling reduce, since reduce casts its
 * argument and throws on any other type.
 */
package unnamed

object ViewTransferEventMapper : EventProcessor<ViewTransferToCarrierEducationalModalEvent> {
    override fun accepts(event: Any): Boolean =
        event is ViewTransferToCarrierEducationalModalEvent

    override fun reduce(event: Any): AnalyticsEvent {
        event as ViewTransferToCarrierEducationalModalEvent

        val deviceData = buildMap<String, Any?> {
            put("platform", event.deviceContext.platform)
            put("device", event.deviceContext.device)
            put("device_details", event.deviceContext.deviceDetails)
            put("release", event.deviceContext.release)
            // user_id and location are added only when non-null, so a missing value leaves its key
            // out rather than mapping it to null.
            event.deviceContext
                .userId
                ?.let { put("user_id", it) }
            event.deviceContext
                .location
                ?.let { put("location", it) }
        }

        return AnalyticsEvent(
            "view_transfer_to_carrier_educational_modal",
            deviceData
        )
    }
}
