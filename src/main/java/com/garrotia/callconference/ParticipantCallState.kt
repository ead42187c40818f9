/*
 * Call stage of a participant; ANSWERED rows keep their timer start.
 */
package com.garrotia.callconference

enum class ParticipantCallState {
    RINGING,
    ANSWERED,
    ENDED,
}
