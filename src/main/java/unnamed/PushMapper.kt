package unnamed

/**
 * Turns a websocket event into the properties of its monitoring log entry.
 */
interface PushMapper {
    fun buildPushPayload(eventName: String, channel: String, payload: Map<*, *>?): Map<String, Any?>
}
