package com.garrotia.entity

import com.garrotia.entity.callaction.RecordingStatus
import unnamed.Call
import unnamed.CallEventType

/** A call as it starts: no participants, leg, line or transfer yet, not muted, recording not known. */
fun newCall(
    communicationId: String?,
    callStatus: CallEventType,
    callDirection: CallDirection,
    callSource: Source,
    from: String,
    to: String,
): Call = Call(
    _communicationId = communicationId,
    userLegId = "",
    callStatus = callStatus,
    callDirection = callDirection,
    participants = emptyList(),
    callSource = callSource,
    isMuted = false,
    keyboardValue = "",
    recordingStatus = RecordingStatus.NOT_DEFINED_YET,
    transfer = null,
    isConference = false,
    from = from,
    to = to,
    viaLine = null,
    callUuid = null,
)
