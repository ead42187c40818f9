/*
 * Twelve in-call action kinds, covering recording, hold, transfer, participants and voicemail
 * drop.
 */
package com.garrotia.entity.callaction.store

enum class CallActionType {
    PAUSE_RECORDING,
    RESUME_RECORDING,
    TRANSFER,
    HOLD,
    STOP_HOLD,
    INVITE,
    KICK,
    TALK_TO,
    CONCURRENT_START,
    CONCURRENT_END,
    WARM_TRANSFER_MERGE,
    DROP_VOICEMAIL
}
