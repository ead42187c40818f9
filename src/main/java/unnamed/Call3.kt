package unnamed

import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.history.MissedReason
import java.util.Date

/**
 * A call of the user's call history, as the call listing gives it, with what the repositories add
 * to it (actors' contacts, assignee, transcription).
 */
data class Call3(
    val id: Int,
    val createdAt: Date,
    val recordingUrl: String?,
    val type: CallType,
    val line: ViaLine,
    val caller: CallActor,
    val direction: CallDirection,
    val participants: List<Participant>?,
    val archivedAt: Date?,
    val contact: CallContact?,
    val callee: CallActor,
    val state: CallState,
    val missedReason: MissedReason?,
    val notesCount: Int = 0,
    val lastNoteAuthorId: Int? = null,
    val notes: List<Note>? = null,
    val callUuid: String,
    val tags: List<Tag>? = null,
    val transfer: CallTransfer? = null,
    val duration: Int = 0,
    val queueCallback: Boolean = false,
    val transcription: Transcriptions? = null,
    /** The IVR menu the caller went through, when the call-ended screen fetched it. */
    val recording: IvrInfo? = null,
    /** The name of the voicemail dropped on the call, when one was. */
    val voicemailName: String? = null,
) {
    val date: Date get() = createdAt

    val startedAt: Date get() = createdAt

    val uuid: String get() = callUuid

    val transcriptions: Transcriptions? get() = transcription

    /** The call's two sides under the names the call-item view state mapper uses. */
    val inbound: CallActor get() = caller

    val outbound: CallActor get() = callee
}

/**
 * The other party of the call: the callee of an outbound call, the caller otherwise.
 */
fun Call3.getRemoteParty(): CallActor = if (direction == CallDirection.OUTBOUND) callee else caller

/** A conference call: the listing gives its participants. */
val Call3.hasCollectionItems: Boolean get() = participants?.isNotEmpty() == true

/** The remote party's number is blank or the exact lowercase "anonymous". */
val Call3.hasAnonymousPartner: Boolean
    get() = (direction == CallDirection.INBOUND || direction == CallDirection.OUTBOUND) &&
        getRemoteParty().phoneNumber.orEmpty().let { it.isBlank() || it == "anonymous" }
