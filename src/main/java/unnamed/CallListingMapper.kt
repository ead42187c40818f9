/*
 * Builds a history Call3 from one REST listing item, delegating participants, tags, contact,
 * notes, transfer and numbers to the injected mappers, and turning the listing's type, state and
 * missed-reason strings into enums with fallbacks. Dates go through toListingDate, which parses
 * with OffsetDateTime and throws on malformed text or a date without an offset. A missing note
 * count or duration becomes 0, and a missing call uuid becomes an empty string. Unknown state or
 * missed-reason strings are logged as warnings.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteHistoryItem
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import java.time.OffsetDateTime
import java.util.Date

/** The call listing's dates are ISO-8601 date-times with an offset ("Z" for UTC). */
internal fun String.toListingDate(): Date = Date.from(OffsetDateTime.parse(this).toInstant())

/** A call of the REST call listing as the history shows it. */
class CallListingMapper(
    private val participantMapper: RemoteParticipantMapper2,
    private val tagMapper: CallTagMapper,
    private val contactMapper: AssignationMapper,
    private val noteMapper: CallNoteMapper,
    private val teamMapper: CallTeamMapper,
    private val numberMapper: CallNumberMapper,
    private val logger: Logger2,
) {
    // An empty notes list becomes null, so a listing item with notes count 3 and no notes gives
    // notesCount 3 and notes null, while null notes gives notesCount 0. lastNoteAuthorId is the
    // lastAuthorName text read as an Int, and is null when it isn't a number. queueCallback is
    // true only when some tag's description contains "queue_callback"; with no tags it is false.
    fun map(remote: RemoteHistoryItem): Call3 {
        // Tags are mapped once here because both the tags field and the queue callback flag read
        // them.
        val tags = remote.tagList?.map { tagMapper.map(it) }
        // The record URL wins over the voicemail URL; any direction but inbound is outbound.
        return Call3(
            id = remote.id.toInt(),
            createdAt = remote.createdAt.toListingDate(),
            recordingUrl = remote.proxiedRecordUrl ?: remote.proxiedVoicemailUrl,
            type = remote.type.toCallType(),
            line = numberMapper.mapLine(remote.via),
            caller = numberMapper.mapActor(remote.from),
            direction = if (remote.direction == "inbound") CallDirection.INBOUND else CallDirection.OUTBOUND,
            participants = remote.participants?.map { participantMapper.toParticipant(it) },
            archivedAt = remote.archivedAt?.toListingDate(),
            contact = remote.assigned?.let { contactMapper.map(it) },
            callee = numberMapper.mapActor(remote.to),
            state = remote.state.toCallState(),
            missedReason = remote.missedReason?.toMissedReason(),
            notesCount = remote.notes?.count ?: 0,
            lastNoteAuthorId = remote.notes?.lastAuthorName?.toIntOrNull(),
            notes = remote.notes?.notes?.map { noteMapper.map(it) }?.takeIf { it.isNotEmpty() },
            callUuid = remote.callUUID.orEmpty(),
            tags = tags,
            transfer = teamMapper.map(remote.transfer),
            duration = remote.duration ?: 0,
            queueCallback = tags?.any { it.description?.contains("queue_callback") == true } == true,
        )
    }

    /** Unrecognised types fall back to CALLED. */
    private fun String.toCallType(): CallType = when (this) {
        "missed" -> CallType.MISSED
        "voicemail" -> CallType.VOICEMAIL
        else -> CallType.CALLED
    }

    /** Unrecognised states fall back to DONE. */
    private fun String.toCallState(): CallState = when (this) {
        "initial" -> CallState.INITIAL
        "answering" -> CallState.ANSWERING
        "answered" -> CallState.ANSWERED
        "ended" -> CallState.ENDED
        "done" -> CallState.DONE
        else -> {
            // Logged before falling back, so an unrecognised state leaves a trace instead of
            // passing silently.
            logger.warning("Unknown call state $this")
            CallState.DONE
        }
    }

    /** Unrecognised reasons map to UNKNOWN_REASON. */
    private fun String.toMissedReason(): MissedReason = when (this) {
        "no_available_agent" -> MissedReason.NO_AVAILABLE_AGENT
        "out_of_opening_hours" -> MissedReason.OUT_OF_OPENING_HOURS
        "agents_did_not_answer" -> MissedReason.AGENTS_DID_NOT_ANSWER
        "abandoned_in_classic" -> MissedReason.ABANDONED_IN_CLASSIC
        "short_abandoned" -> MissedReason.SHORT_ABANDONED
        "abandoned_in_ivr" -> MissedReason.ABANDONED_IN_IVR
        else -> {
            // As with states, the raw string is logged; matching is exact and case-sensitive, so
            // "Short_Abandoned" also lands here.
            logger.warning("Unknown missed reason $this")
            MissedReason.UNKNOWN_REASON
        }
    }
}
