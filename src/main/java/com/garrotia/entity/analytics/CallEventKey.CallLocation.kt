package com.garrotia.entity.analytics

/**
 * Shares several names with Location$Location, but the constants are distinct types.
 */
enum class `CallEventKey$CallLocation` {
    CALL_HISTORY,
    CALL_DETAIL,
    DIALER_SCREEN,
    PEOPLE_TAB,
    CONTACT_DETAIL,
    IN_CALL,
    CONVERSATION,
    INBOX
}
