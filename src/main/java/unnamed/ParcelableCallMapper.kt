/*
 * Converts between the Call model and its parcelable form in both directions. Enums travel as
 * names and are restored with valueOf, so an unknown name throws IllegalArgumentException.
 * Participants and call status go through the injected mappers, and the recording status travels
 * as two boolean flags.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus

class ParcelableCallMapper(
    private val participantMapper: ParticipantConverter,
    private val callStatusMapper: CallStatusNameMapper
) : Mapper<Call, ParcelableCall> {
    /**
     * callType is stored with callSource.toString(), and reverseMap parses it with Source.valueOf.
     * The round trip therefore relies on toString returning the constant name.
     */
    override fun map(model: Call): ParcelableCall = with(model) {
        ParcelableCall(
            communicationId = communicationId,
            userLegId = userLegId,
            callStatus = callStatusMapper.toName(callStatus),
            callDirection = callDirection.name,
            isMuted = isMuted,
            isRecording = recordingStatus.isRecording,
            isRecordingPending = recordingStatus.isPending,
            keypadValue = keyboardValue,
            participants = participants.map { participantMapper.map(it) },
            transferType = transfer?.type?.name,
            transferrerId = transfer?.transferrerId,
            callType = callSource.toString(),
            isConference = isConference,
            from = from,
            to = to,
            viaLine = viaLine?.let { ParcelableLineId.fromLineId(it) },
            connectedStartTime = connectedStartTime,
            callUuid = callUuid,
            voicemailDropName = voicemailDropName,
            twilioSid = twilioSid,
        )
    }

    /**
     * A null transferType yields no transfer, even when transferrerId is present. viaLine is
     * converted back only when it is present.
     */
    override fun reverseMap(model: ParcelableCall): Call = with(model) {
        Call(
            _communicationId = communicationId,
            userLegId = userLegId,
            callStatus = callStatusMapper.parse(callStatus),
            callDirection = CallDirection.valueOf(callDirection),
            isMuted = isMuted,
            recordingStatus = when {
                // Two flags map to four states: both set gives RECORD_PENDING, recording alone
                // gives RECORDING, pending alone gives PAUSE_PENDING, and neither gives PAUSED.
                isRecording && isRecordingPending -> RecordingStatus.RECORD_PENDING
                isRecording -> RecordingStatus.RECORDING
                isRecordingPending -> RecordingStatus.PAUSE_PENDING
                else -> RecordingStatus.PAUSED
            },
            keyboardValue = keypadValue,
            participants = participants.map { participantMapper.reverseMap(it) },
            transfer = transferType?.let {
                // A transfer parcelled without a transferrerId is restored with NO_TRANSFERRER.
                Transfer(
                    type = TransferType.valueOf(it),
                    transferrerId = transferrerId ?: Transfer.NO_TRANSFERRER
                )
            },
            callSource = Source.valueOf(callType),
            isConference = isConference,
            from = from,
            to = to,
            viaLine = viaLine?.let { ParcelableLineId.toLineId(it) },
            connectedStartTime = connectedStartTime,
            callUuid = callUuid,
            voicemailDropName = voicemailDropName,
            twilioSid = twilioSid,
        )
    }
}
