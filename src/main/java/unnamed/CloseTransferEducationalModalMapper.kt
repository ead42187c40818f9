/*
 * Converts a close-transfer-to-carrier educational modal event into a named tracking event, built
 * from the event's common properties.
 */
package unnamed

object CloseTransferEducationalModalMapper : EventProcessor<CloseTransferToCarrierEducationalModalEvent> {
    override fun accepts(event: Any): Boolean = event is CloseTransferToCarrierEducationalModalEvent

    /**
     * Callers should check accepts first, because the cast throws ClassCastException for any other
     * event type.
     */
    override fun reduce(event: Any): TrackingEvent {
        event as CloseTransferToCarrierEducationalModalEvent
        val properties = buildMap<String, Any?> {
            this["platform"] = event.commonProperties.platform
            this["device"] = event.commonProperties.device
            this["device_details"] = event.commonProperties.deviceDetails
            this["release"] = event.commonProperties.release
            // user_id and location are added only when they are non-null. The four entries above
            // are written even when their values are null.
            event.commonProperties.userId?.let { this["user_id"] = it }
            event.commonProperties.location?.let { this["location"] = it }
        }
        return TrackingEvent("close_transfer_to_carrier_educational_modal", properties)
    }
}
