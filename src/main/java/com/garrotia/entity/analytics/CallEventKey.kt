package com.garrotia.entity.analytics

object CallEventKey {
    /**
     * INTERNAL here is unrelated to Source.INTERNAL; the two enums are separate types.
     */
    enum class CallCategory {
        MISSED_CALL,
        VOICEMAIL,
        ASSIGNED,
        CALLBACK_REQUEST,
        REGULAR,
        INTERNAL,
    }

    /**
     * Shares several names with Location.Location, but the constants are distinct types.
     */
    enum class CallLocation {
        CALL_HISTORY,
        CALL_DETAIL,
        DIALER_SCREEN,
        PEOPLE_TAB,
        CONTACT_DETAIL,
        IN_CALL,
        CONVERSATION,
        INBOX
    }

    /**
     * Eight modes.
     */
    enum class DialingMode {
        MANUAL_KEYBOARD_INTERFACE,
        COPY_PASTED,
        TEL_HANDLER,
        PAST_CALL,
        PAST_CONVERSATION,
        TEAMMATE,
        CONTACT,
        PHONE_BOOK,
    }
}
