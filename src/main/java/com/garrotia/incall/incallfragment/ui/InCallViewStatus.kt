/*
 * Names the call phases: incoming and outbound ringing, accepted, in call, and ended.
 */
package com.garrotia.incall.incallfragment.ui

enum class InCallViewStatus {
    INCOMING_RINGING,
    INCOMING_RINGING_TRANSFERRED,
    INCOMING_ACCEPTED,
    INCOMING_ACCEPTED_IN_CONFERENCE,
    OUTBOUND_RINGING,
    OUTBOUND_RINGING_TRANSFER,
    IN_CALL,
    CALL_END,
}
