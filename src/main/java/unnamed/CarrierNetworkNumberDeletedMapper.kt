/*
 * Maps CarrierNetworkNumberDeleted events to a TrackingEvent named carrier_network_number_deleted,
 * whose map holds the common event fields plus carrier_number. reduce casts with as, so any other
 * event type throws ClassCastException unless accepts is checked first.
 */
package unnamed

object CarrierNetworkNumberDeletedMapper : EventProcessor<CarrierNetworkNumberDeleted> {
    override fun accepts(event: Any): Boolean = event is CarrierNetworkNumberDeleted

    override fun reduce(event: Any): TrackingEvent {
        event as CarrierNetworkNumberDeleted

        val map = MapFactory.createBuilder()
        map["platform"] = event.common.platform
        map["device"] = event.common.device
        map["device_details"] = event.common.deviceDetails
        map["release"] = event.common.release
        // A null user_id or location is left out of the map, not stored as null.
        if (event.common.userId != null) {
            map["user_id"] = event.common.userId
        }
        if (event.common.location != null) {
            map["location"] = event.common.location
        }
        map["carrier_number"] = event.carrierNumber
        val ext = MapFactory.build(map)
        return TrackingEvent("carrier_network_number_deleted", ext)
    }
}
