package com.garrotia.entity.analytics

/**
 * Three share types; the two '$' in the name require backtick quoting.
 */
enum class `CallShareActions$ShareAction$ShareActionType` {
    VOICEMAIL,
    CALL_RECORDING,
    CALL_UUID,
}
