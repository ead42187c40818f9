/*
 * Converts server call metadata into a Call for a given user and leg. Participants are mapped one
 * by one first. Direction, answer state, communication tags, transfer fields and paradigm then
 * decide the call's status and remaining fields.
 */
package unnamed

import android.content.Context
import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import com.garrotia.core.extensions.hasAnsweringParticipant
import com.garrotia.entity.CallDirection
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.entity.reference.LineId

internal class RemoteCallMapper(
    private val participantMapper: RemoteParticipantMapper2,
    private val context: Context,
) : CallMetadataMapper {
    override fun mapToCall(remote: RemoteCallMetadata, userId: Int, legId: String?): Call {
        val participants = remote.participants.map {
            participantMapper.toParticipant(it)
        }

        // Outbound calls connect once the server marks them answered, and inbound ones only when
        // this user is an answering participant; everything else stays Ringing.
        val status = if ((remote.direction == "outbound" && remote.outboundCallAnswered) ||
            (remote.direction == "inbound" && participants.hasAnsweringParticipant(userId))
        ) {
            CallEventType.Connected
        } else {
            CallEventType.Ringing
        }

        // Paused is checked first, so tags holding both recording_paused and save_recording give
        // PAUSED, and null tags give NOT_DEFINED_YET.
        val recordingStatus = if (remote.communicationTags?.contains("recording_paused") == true) {
            RecordingStatus.PAUSED
        } else if (remote.communicationTags?.contains("save_recording") == true) {
            RecordingStatus.RECORDING
        } else {
            RecordingStatus.NOT_DEFINED_YET
        }

        // A null legId becomes an empty string, and any direction other than outbound or inbound
        // throws IllegalStateException through error. A non-null internalCallerId marks the source
        // as internal.
        return Call(
            _communicationId = remote.communicationId,
            userLegId = legId ?: "",
            callStatus = status,
            callDirection = when (remote.direction) {
                "outbound" -> CallDirection.OUTBOUND
                "inbound" -> CallDirection.INBOUND
                else -> error("call direction ${remote.direction} doesn't exist")
            },
            participants = participants,
            callSource = if (remote.internalCallerId != null) Source.INTERNAL else Source.EXTERNAL,
            isMuted = false,
            keyboardValue = "",
            recordingStatus = recordingStatus,
            transfer = mapTransfer(remote),
            isConference = remote.paradigm == "conference",

            from = when {

                // Internal calls expose no from or to number, whatever the metadata holds.
                remote.paradigm == "internal" -> null
                // The literal anonymous sender is replaced by a localized caller label.
                remote.from == NUMBER_ANONYMOUS -> context.getString(R.string.anonymous_caller)
                else -> remote.from
            },

            to = when {

                remote.paradigm == "internal" -> null
                else -> remote.to
            },

            viaLine = remote.viaLine?.toInt()?.let { LineId(it) },
            callUuid = remote.callUuid
        )
    }

    /**
     * A warm transfer matches on either paradigm or transfer type. A missing transferrerId becomes
     * NO_TRANSFERRER.
     */
    fun mapTransfer(remote: RemoteCallMetadata): Transfer? = when {
        remote.paradigm == "warm_transfer" || remote.transferType == "Livecall::WarmTransfer" ->
            Transfer(TransferType.WARM_TRANSFER, remote.transferrerId ?: Transfer.NO_TRANSFERRER)

        // An internal transfer type maps to a cold transfer; any other type yields no transfer.
        remote.transferType == "Livecall::InternalTransfer" ->
            Transfer(TransferType.COLD_TRANSFER, remote.transferrerId ?: Transfer.NO_TRANSFERRER)

        else -> null
    }

    companion object {
        private const val NUMBER_ANONYMOUS = "anonymous"
    }
}
