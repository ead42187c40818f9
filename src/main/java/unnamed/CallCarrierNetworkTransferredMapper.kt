/*
 * Turns a CallCarrierNetworkTransferredPayload into a call_carrier_network_transferred
 * TrackingEvent whose flat property map holds the shared device fields, the call fields and the
 * carrier number.
 */
package unnamed

object CallCarrierNetworkTransferredMapper : EventProcessor<CallCarrierNetworkTransferredPayload> {

    override fun accepts(event: Any) = event is CallCarrierNetworkTransferredPayload

    /**
     * The payload cast is unchecked, so reduce must only get events for which accepts returned
     * true; any other type throws ClassCastException.
     */
    override fun reduce(event: Any): TrackingEvent {
        val payload = event as CallCarrierNetworkTransferredPayload
        return TrackingEvent(
            event = "call_carrier_network_transferred",
            properties = buildMap<String, Any> {
                put("platform", payload.common.platform)
                put("device", payload.common.device)
                put("device_details", payload.common.deviceDetails)
                put("release", payload.common.release)
                // Null user_id and location are left out of the map entirely rather than stored,
                // since it holds only non-null values.
                if (payload.common.userId != null) put("user_id", payload.common.userId)
                if (payload.common.location != null) put("location", payload.common.location!!)
                put("call_uuid", payload.call.uuid)
                put("call_direction", payload.call.direction)
                put("call_type", payload.call.type)
                put("linked_to_a_contact", payload.call.linkedToAContact)
                put("carrier_number", payload.carrierNumber)
            }
        )
    }
}
