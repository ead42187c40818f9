/*
 * Turns a CarrierNetworkNumberLinked event into the "carrier_network_number_linked" tracking
 * event. It copies the event's common device properties and adds the linked number and whether
 * this was a link update.
 */
package unnamed

object CarrierNetworkNumberMapper : EventProcessor<CarrierNetworkNumberLinked> {

    override fun accepts(event: Any): Boolean = event is CarrierNetworkNumberLinked

    override fun reduce(event: Any): TrackingEvent {
        // This cast throws ClassCastException for any event that accepts would reject.
        event as CarrierNetworkNumberLinked
        return TrackingEvent(
            event = "carrier_network_number_linked",
            properties = buildMap {
                put("platform", event.common.platform)
                put("device", event.common.device)
                put("device_details", event.common.deviceDetails)
                put("release", event.common.release)
                // user_id and location are left out of the map when they are null; they are never
                // stored as null values.
                event.common.userId?.let { put("user_id", it) }
                event.common.location?.let { put("location", it) }
                put("carrier_number", event.carrierNumber)
                put("is_link_update", event.isLinkUpdate)
            }
        )
    }
}
