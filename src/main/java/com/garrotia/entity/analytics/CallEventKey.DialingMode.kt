package com.garrotia.entity.analytics

/**
 * Eight modes; the '$' in the type name forces backtick quoting at every use.
 */
enum class `CallEventKey$DialingMode` {
    MANUAL_KEYBOARD_INTERFACE,
    COPY_PASTED,
    TEL_HANDLER,
    PAST_CALL,
    PAST_CONVERSATION,
    TEAMMATE,
    CONTACT,
    PHONE_BOOK,
}
