/*
 * Builds analytics data for calls and screens: a CommandContext with the app version, user and
 * screen source, string-keyed maps for call tracking, call events and the user, and a CallContext.
 * Call4 values go through mapCallTrackingPayload and buildCallEvent, which both use
 * isLinkedToOtherUser. Call3 values go through mapCallEventPayload, which uses isLinkedToContact.
 * The only state is appVersion, fixed at construction and written into both the common context and
 * the user payload, so the methods can be called in any order.
 */
package unnamed

import com.garrotia.entity.history.CallDirection

class CallAnalyticsMapper4(
    private val appVersion: String,
) : TrackingPayloadMapper {

    override fun mapTrackingCommonPayload(
        userId: Int?,
        fromScreen: String?
    ) = CommandContext(
        appVersion = appVersion,
        userId = userId,
        source = getScreenSource(fromScreen),
    )

    /**
     * Enum names are lowercased, e.g. an INBOUND direction becomes "inbound". The map is mutable,
     * so callers can add entries before sending.
     */
    override fun mapCallTrackingPayload(call: Call4, userId: Int?) =
        mutableMapOf(
            CALL_UUID to call.communicationId,
            CALL_DIRECTION to call.callDirection.name.lowercase(),
            CALL_TYPE to call.callSource.name.lowercase(),
            LINKED_TO_A_CONTACT to isLinkedToOtherUser(call, userId)
        )

    /**
     * Unlike the Call4 map, CALL_TYPE here is always "external" rather than read from the call,
     * and NUMBER_ID is added from the call's line id.
     */
    override fun mapCallEventPayload(call: Call3, userId: Int?) =
        mutableMapOf(
            CALL_UUID to call.callUuid,
            CALL_DIRECTION to call.direction.name.lowercase(),
            NUMBER_ID to call.line.id.value,
            CALL_TYPE to "external",
            LINKED_TO_A_CONTACT to isLinkedToContact(call, userId),
        )

    /**
     * Known routes map to fixed source names, and any other route passes through unchanged; every
     * result is lowercased. For example, "/line-selection" gives "contact_detail", the same as
     * "/contact-details", and "/Settings" gives "/settings".
     */
    override fun getScreenSource(fromScreen: String?): String {
        return when (fromScreen) {
            // A missing screen gives "location_unspecified" after lowercasing.
            null -> LOCATION_UNSPECIFIED
            "/home" -> INBOX
            "/messaging" -> MESSAGING_TAB
            "/people" -> PEOPLE
            "/conversation-history" -> CONVERSATION_HISTORY
            "/history" -> CALL_HISTORY
            "/conversation" -> CONVERSATION
            "/teammate-details" -> TEAMMATE_DETAILS
            "/contact-details" -> CONTACT_DETAIL
            "/line-selection" -> CONTACT_DETAIL
            "/dialer" -> DIALER_SCREEN
            "/call-details" -> CALL_DETAIL
            "/call-ended" -> CALL_ENDED
            else -> fromScreen
        }.lowercase()
    }

    /**
     * The explicit <String, Any> type lets the Int user id be put later into a map whose initial
     * values are all strings.
     */
    override fun mapUserPayload(userId: Int?) =
        mutableMapOf<String, Any>(
            PAYLOAD_FIELD_PLATFORM to "phone",
            PAYLOAD_FIELD_DEVICE to "android",
            PAYLOAD_FIELD_DEVICE_DETAILS to "n/a",
            PAYLOAD_FIELD_RELEASE to appVersion,
        ).apply {
            // The user_id key is present only for a known user, so its absence marks an anonymous
            // payload.
            if (userId != null) {
                put(USER_ID, userId)
            }
        }

    /**
     * Carries the same values as mapCallTrackingPayload in a typed CallContext, so a change to one
     * should be mirrored in the other.
     */
    override fun buildCallEvent(
        call: Call4,
        userId: Int?
    ) = CallContext(
        uuid = call.communicationId,
        direction = call.callDirection.name.lowercase(),
        type = call.callSource.name.lowercase(),
        linkedToAContact = isLinkedToOtherUser(call, userId)
    )

    fun hasLinkedOtherUser(call: Call3, userId: Int?): Boolean {
        val people = call.participants
        // True only when at least one participant has people whose id differs from userId; a null
        // or empty participant list gives false.
        return !people.isNullOrEmpty() && people.any { it.people != null && it.people?.id != userId }
    }

    fun isLinkedToOtherUser(call: Call4, userId: Int?): Boolean {
        val participants = call.participants
        // Same rule as hasLinkedOtherUser, applied to a Call4's participants.
        return !participants.isNullOrEmpty() && participants.any { it.people != null && it.people?.id != userId }
    }

    /**
     * Inbound calls check the caller and other calls check the callee. A contact name present
     * counts as linked even without people.
     */
    fun isLinkedToContact(call: Call3, userId: Int?): Boolean {
        // The contact name is checked first, so participants are scanned only when that name is
        // null.
        return if (call.direction == CallDirection.INBOUND) {
            (call.caller.contact?.name != null) || hasLinkedOtherUser(call, userId)
        } else {
            (call.callee.contact?.name != null) || hasLinkedOtherUser(call, userId)
        }
    }

    @Suppress("TooManyFunctions")
    private companion object {
        /**
         * These keys are shared by both call payload maps; changing a value renames the emitted
         * field in both.
         */
        const val CALL_UUID = "call_uuid"
        const val CALL_DIRECTION = "call_direction"
        const val NUMBER_ID = "number_id"
        const val CALL_TYPE = "call_type"
        const val LINKED_TO_A_CONTACT = "linked_to_a_contact"
        const val USER_ID = "user_id"


        // screens source
        const val TEAMMATE_DETAILS = "TEAMMATE_DETAILS"
        const val LOCATION_UNSPECIFIED = "LOCATION_UNSPECIFIED"
        const val CONTACT_DETAIL = "CONTACT_DETAIL"
        const val DIALER_SCREEN = "DIALER_SCREEN"
        const val INBOX = "INBOX"
        const val CALL_HISTORY = "CALL_HISTORY"
        const val CALL_DETAIL = "CALL_DETAIL"
        const val CALL_ENDED = "CALL_ENDED"
        const val MESSAGING_TAB = "MESSAGING_TAB"
        const val PEOPLE = "PEOPLE"
        const val CONVERSATION = "CONVERSATION"
        const val CONVERSATION_HISTORY = "CONVERSATION_HISTORY"

        /**
         * Keys of the user payload; only the release value varies, taken from appVersion.
         */
        const val PAYLOAD_FIELD_PLATFORM = "platform"
        const val PAYLOAD_FIELD_DEVICE = "device"
        const val PAYLOAD_FIELD_DEVICE_DETAILS = "device_details"
        const val PAYLOAD_FIELD_RELEASE = "release"
    }
}
