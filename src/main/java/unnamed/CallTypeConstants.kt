/*
 * Exposes six call type identifiers as a string array on the companion object, in a fixed order.
 */
package unnamed

class CallTypeConstants {
    companion object {
        val SUPPORTED_CALL_TYPES = arrayOf(
            "conference",
            "follow_up_self_assign",
            "queue_callback",
            "queue_called_back",
            "voicemail_drop",
            "voice_virtual_agent"
        )
    }
}
