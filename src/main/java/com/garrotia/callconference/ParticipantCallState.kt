package com.garrotia.callconference

/**
 * In a merge, only an ANSWERED old state carries its startTime over.
 */
internal enum class ParticipantCallState {
    RINGING,
    ANSWERED,
    ENDED,
}
