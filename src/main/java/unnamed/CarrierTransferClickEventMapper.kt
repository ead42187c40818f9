/*
 * Maps a carrier-transfer click event to a TrackingEvent with a fixed event name, device
 * properties and whether GSM was already set up. reduce casts without checking, so it must only
 * get events for which accepts returned true.
 */
package unnamed

object CarrierTransferClickEventMapper : EventProcessor<CarrierTransferClickEvent> {
    override fun accepts(event: Any) =
        event is CarrierTransferClickEvent

    override fun reduce(event: Any): TrackingEvent {
        val clickEvent = event as CarrierTransferClickEvent
        return TrackingEvent(
            event = "click_on_in_call_connection_banner_for_transfer_to_carrier",
            properties = buildMap<String, Any> {
                this["platform"] = clickEvent.deviceInfo.platform
                this["device"] = clickEvent.deviceInfo.device
                this["device_details"] = clickEvent.deviceInfo.deviceDetails
                this["release"] = clickEvent.deviceInfo.release
                // user_id and location are added only when non-null, so a missing value leaves the
                // key out instead of storing null.
                clickEvent.deviceInfo.userId?.let { this["user_id"] = it }
                clickEvent.deviceInfo.location?.let { this["location"] = it }
                this["gsm_setup_already"] = clickEvent.gsmSetupAlready
            }
        )
    }
}
