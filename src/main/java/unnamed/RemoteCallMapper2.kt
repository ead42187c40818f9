/*
 * Converts a remote pusher history item into a local Call3. It parses timestamps, maps enums from
 * their wire strings and delegates nested objects to the injected mappers. lookup is the only
 * entry point. Each private extension turns one remote field into its local form, falling back to
 * a default enum value or null when the wire value is unknown or absent.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteNotes
import com.garrotia.api.rest.call.listing.model.RemoteTransfer
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import com.garrotia.entity.history.TransferType
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class RemoteCallMapper2(
    private val participantMapper: RemoteToLocalMapper,
    private val viaMapper: RemoteViaLineMapper,
    private val callActorMapper: RemoteContactMapper<RemotePusherCallActor>,
    private val assignationMapper: AssignationMapper,
    private val tagMapper: RemotePusherTagMapper,
    private val notesMapper: RemoteNoteMapper,
) : RemoteLookup {
    override suspend fun lookup(remote: RemotePusherHistoryItem): Call3 {
        // Built on each call, so concurrent lookups never share one formatter instance. parse
        // throws ParseException on text that does not match this millisecond pattern.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            // The Z in the pattern is only a literal character, so the zone must be set to UTC
            // here; otherwise parse would read the timestamps in the device's zone.
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val missedReason = remote.missedReason?.toMissedReason()
        // Computed before the constructor so the same list feeds both tags and the queueCallback
        // flag. That flag is true only when some tag description contains queue_callback, and
        // false when tags are null.
        val tags = remote.tagList.toTags()
        // direction is OUTBOUND for any value other than exactly inbound. recordingUrl prefers the
        // recording over the voicemail, and duration and notesCount default to 0 when absent.
        return Call3(
            id = remote.id.toInt(),
            createdAt = dateFormatter.parse(remote.createdAt),
            recordingUrl = remote.proxiedRecordUrl ?: remote.proxiedVoicemailUrl,
            type = remote.type.toCallType(),
            line = viaMapper.map(remote.via),
            caller = callActorMapper.toContact(remote.from),
            direction = if (remote.direction == "inbound") CallDirection.INBOUND else CallDirection.OUTBOUND,
            participants = remote.participants?.map { participantMapper.toLocal(remote = it) },
            archivedAt = remote.archivedAt?.let { dateFormatter.parse(it) },
            contact = remote.assigned?.let { assignationMapper.map(it) },
            callee = callActorMapper.toContact(remote.to),
            state = remote.state.toCallState(),
            missedReason = missedReason,
            notesCount = remote.notes?.count ?: 0,
            lastNoteAuthorId = remote.notes?.lastAuthorName?.toIntOrNull(),
            notes = remote.notes.toNotes(),
            callUuid = remote.callUUID.orEmpty(),
            tags = tags,
            transfer = remote.transfer.toTransfer(),
            duration = remote.duration ?: 0,
            queueCallback = tags?.any { it.description?.contains("queue_callback") == true } == true,
        )
    }

    private fun RemoteNotes?.toNotes(): List<Note>? {
        // Yields null rather than an empty list when notes are missing or there are zero of them.
        return this?.notes?.map { notesMapper.map(it) }.orEmpty().takeIf { it.isNotEmpty() }
    }

    private fun String.toCallState(): CallState {
        // Unknown states, including a misspelled or differently cased value, fall back to DONE.
        return when (this) {
            "initial" -> CallState.INITIAL
            "answered" -> CallState.ANSWERED
            "answering" -> CallState.ANSWERING
            else -> CallState.DONE
        }
    }

    private fun String.toCallType(): CallType {
        // Only missed and voicemail are recognised; every other type maps to CALLED.
        return when (this) {
            "missed" -> CallType.MISSED
            "voicemail" -> CallType.VOICEMAIL
            else -> CallType.CALLED
        }
    }

    private fun List<RemotePusherTag>?.toTags(): List<Tag>? {
        // A null list stays null instead of becoming empty.
        return this?.map { tagMapper.toLocal(it) }
    }

    private fun RemoteTransfer?.toTransfer(): CallTransfer? {
        // Internal transfers win over external ones, and only the first entry of the chosen list
        // is kept. For example, one internal and two externals give INTERNAL with that teammate's
        // id; no internals and two externals give the first destination.
        return when {
            this == null -> null
            this.internals.isNotEmpty() -> CallTransfer(
                teammateId = this.internals[0].id.toString(),
                transferType = TransferType.INTERNAL,
            )

            this.externals.isNotEmpty() -> CallTransfer(
                phoneNumber = this.externals[0].destination,
                transferType = TransferType.EXTERNAL,
            )

            else -> null
        }
    }

    /**
     * Unrecognised reasons become UNKNOWN_REASON. A missing reason never gets here, because the
     * caller uses a safe call and keeps null.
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
