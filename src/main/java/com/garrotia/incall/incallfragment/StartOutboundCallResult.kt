/*
 * Outbound call start outcome: success, or one of three errors.
 */
package com.garrotia.incall.incallfragment

enum class StartOutboundCallResult {
    SUCCESS,
    ERROR_NO_LINE,
    ERROR_UNAUTHORIZED_PHONE_NUMBER,
    ERROR_NO_CALL_TOKEN
}
