package unnamed

/**
 * Builds the payload parts that every analytics event shares: the user and device part, the screen an
 * event comes from, and the call parts of a current call ([Call]) and of a history call ([Call3]).
 */
interface TrackingPayloadMapper {
    fun mapTrackingCommonPayload(userId: Int?, fromScreen: String? = null): CommandContext

    fun mapCallTrackingPayload(call: Call, userId: Int?): Map<String, Any>

    fun mapCallEventPayload(call: Call3, userId: Int?): Map<String, Any>

    fun getScreenSource(fromScreen: String?): String

    fun mapUserPayload(userId: Int?): Map<String, Any>

    fun buildCallEvent(call: Call, userId: Int?): CallContext
}
