package com.garrotia.entity.analytics

/**
 * INTERNAL here is unrelated to Source.INTERNAL; the two enums are separate types.
 */
enum class `CallEventKey$CallCategory` {
    MISSED_CALL,
    VOICEMAIL,
    ASSIGNED,
    CALLBACK_REQUEST,
    REGULAR,
    INTERNAL,
}
