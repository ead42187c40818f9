package unnamed

import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import com.garrotia.entity.history.TransferType
import com.garrotia.entity.reference.LineId
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class RemoteCallMapper2(
    private val participantMapper: RemoteToLocalMapper,
    private val viaMapper: ViaMapper,
    private val callActorMapper: CallActorMapper,
    private val assignationMapper: RemoteMapper3,
    private val tagMapper: TagMapper,
    private val notesMapper: NotesMapper,
) : RemoteLookup {
    override suspend fun toLocal(remote: RemotePusherHistoryItem): HistoryCall {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // literal Z means only UTC millisecond timestamps parse, others throw.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val missedReason = remote.missedReason?.toMissedReason()
        val tags = remote.tags.toTags()
        // The record URL wins over the voicemail URL, and any direction except inbound becomes
        // OUTBOUND.
        return HistoryCall(
            id = remote.recordId,
            lineId = LineId(remote.numberId),
            startedAt = dateFormatter.parse(remote.createdAt),
            recordingUrl = remote.proxiedRecordUrl ?: remote.proxiedVoicemailUrl,
            type = remote.historyType.toCallType(),
            via = viaMapper(remote.via),
            callActor = callActorMapper(remote.fromNumber),
            direction = if (remote.direction == "inbound") CallDirection.INBOUND else CallDirection.OUTBOUND,
            participants = remote.participants?.map { participantMapper.toLocal(participant = it) },
            endedAt = remote.archivedAt?.let { dateFormatter.parse(it) },
            assignedTo = remote.assigned?.let { assignationMapper(it) },
            receiver = callActorMapper(remote.toNumber),
            state = remote.callState.toCallState(),
            missedReason = missedReason,
            notesCount = remote.notes?.a() ?: 0,
            hasNote = remote.notes?.b(),
            notes = remote.notes.toNotes(),
            hash = remote.callUuid.orEmpty(),
            tags = tags,
            transfer = remote.transfers.toTransfer(),
            duration = remote.duration ?: 0,
            hasQueueCallback = tags?.any { it.description.contains("queue_callback") } == true,
        )
    }

    private fun RemoteNotes?.toNotes(): List<Note>? {
        // Null both when notes are absent and when they map to nothing, never an empty list.
        return this?.c()?.map { notesMapper.toLocalNote(it) }.orEmpty().takeIf { it.isNotEmpty() }
    }

    /**
     * Unrecognised states fall back to DONE.
     */
    private fun String.toCallState(): CallState {
        return when (this) {
            "initial" -> CallState.INITIAL
            "answered" -> CallState.ANSWERED
            "answering" -> CallState.ANSWERING
            else -> CallState.DONE
        }
    }

    /**
     * Unrecognised types fall back to CALLED.
     */
    private fun String.toCallType(): CallType {
        return when (this) {
            "missed" -> CallType.MISSED
            "voicemail" -> CallType.VOICEMAIL
            else -> CallType.CALLED
        }
    }

    private fun List<RemoteTag>?.toTags(): List<Tag>? {
        return this?.map { tagMapper.toLocal(it) }
    }

    /**
     * An internal transfer takes precedence over an external one, and only the first entry of
     * either list is used.
     */
    private fun RemoteTransfers?.toTransfer(): CallTransfer? {
        return when {
            this == null -> null
            this.b().isNotEmpty() -> CallTransfer(
                teammateId = this.b()[0].a().toString(),
                transferType = TransferType.INTERNAL,
            )

            this.a().isNotEmpty() -> CallTransfer(
                phoneNumber = this.a()[0].a(),
                transferType = TransferType.EXTERNAL,
            )

            else -> null
        }
    }

    /**
     * Unrecognised reasons map to UNKNOWN_REASON instead of failing.
     */
    private fun String.toMissedReason() =
        when (this) {
            "no_available_agent" -> MissedReason.NO_AVAILABLE_AGENT
            "out_of_opening_hours" -> MissedReason.OUT_OF_OPENING_HOURS
            "agents_did_not_answer" -> MissedReason.AGENTS_DID_NOT_ANSWER
            "abandoned_in_classic" -> MissedReason.ABANDONED_IN_CLASSIC
            "short_abandoned" -> MissedReason.SHORT_ABANDONED
            "abandoned_in_ivr" -> MissedReason.ABANDONED_IN_IVR
            else -> MissedReason.UNKNOWN_REASON
        }

    companion object
}
