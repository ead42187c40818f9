package unnamed

/**
 * The event sits under a single "websocket" key, as the call and audio payloads sit under theirs.
 */
class NetworkMonitoringMapper : PushMapper {
    override fun buildPushPayload(eventName: String, channel: String, payload: Map<*, *>?): Map<String, Any?> =
        mapOf("websocket" to mapOf("event_name" to eventName, "channel" to channel, "payload" to payload))
}
