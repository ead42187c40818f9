/*
 * Turns a transfer-to-carrier educational modal click into a tracking event named for that click,
 * carrying the click's common metadata.
 */
package unnamed

internal object CarrierEducationalModalClickMapper : EventProcessor<TransferToCarrierEducationalModalClicked> {
    override fun accepts(event: Any): Boolean = event is TransferToCarrierEducationalModalClicked

    override fun reduce(event: Any): TrackingEvent {
        // The cast relies on accepts having been checked first; any other event type throws
        // ClassCastException here.
        val clickEvent = event as TransferToCarrierEducationalModalClicked
        val metadata = buildMap<String, Any?> {
            put("platform", clickEvent.common.platform)
            put("device", clickEvent.common.device)
            put("device_details", clickEvent.common.deviceDetails)
            put("release", clickEvent.common.release)
            // user_id and location are added only when non-null, so a missing value leaves no key
            // in the map rather than a null entry.
            clickEvent.common.userId?.let { put("user_id", it) }
            clickEvent.common.location?.let { put("location", it) }
        }
        return TrackingEvent(
            "click_cta_transfer_to_carrier_educational_modal",
            metadata
        )
    }
}
