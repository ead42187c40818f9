package unnamed

import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView
import com.garrotia.entity.BadReasonType

/**
 * The call-ended screen's view states, built by the call-item delegate mapper. Only the bad-call
 * reasons after a rating are built here: six reasons in a fixed order, all sharing one icon.
 */
class CallEndedViewStateMapper(private val delegate: CallItemViewStateDelegate) {

    fun toRating(rating: Int): RatingViewState = RatingViewState(
        rating,
        listOf(
            BadReasonViewState(Strings.delayedSound, Drawables.badReasonIcon, BadReasonType.DELAYED_SOUND),
            BadReasonViewState(Strings.choppySound, Drawables.badReasonIcon, BadReasonType.CHOPPY_SOUND),
            BadReasonViewState(Strings.echoSound, Drawables.badReasonIcon, BadReasonType.ECHO_SOUND),
            BadReasonViewState(Strings.oneWayAudio, Drawables.badReasonIcon, BadReasonType.ONE_WAY_AUDIO),
            BadReasonViewState(Strings.unexpectedError, Drawables.badReasonIcon, BadReasonType.UNEXPECTED_ERROR),
            BadReasonViewState(Strings.noisySound, Drawables.badReasonIcon, BadReasonType.NOISY_SOUND)
        )
    )

    fun buildParticipants(callItem: Call3, userId: Int, participantSmsCapabilities: List<Boolean?>): ParticipantsHolder? =
        delegate.getParticipantsHolder(callItem, userId, participantSmsCapabilities, isFromCallDetail = false)

    fun mapCallOwner(callItem: Call3, userId: Int): CallCardViewState? = delegate.getCallCardViewState(callItem, userId)

    fun mapCallStatus(callItem: Call3): LineViewState? = delegate.getLineViewState(callItem)

    fun toActionTags(tags: List<Tag>): List<CallActionTags.TagViewState> = delegate.toCallActionTags(tags)

    fun toCallActions(callItem: Call3): List<CallActionTags.TagViewState>? = delegate.getCallActionTags(callItem)

    fun toTransferViewState(callItem: Call3): TransferViewState = delegate.getTransferViewState(callItem)

    /** The voicemail left on the call, complete once its template offers its action. */
    fun toVoicemailSubmittedViewState(callItem: Call3): VoicemailSubmittedViewState? =
        delegate.getMessageTemplate(callItem)?.let { VoicemailSubmittedViewState(it.title, it.subtitle, it.action) }

    fun toNoteView(note: Note, currentUserId: Int): NoteView.NoteViewState = delegate.getNoteViewStateItem(note, currentUserId)

    fun addNote(notes: List<NoteView.NoteViewState>?, note: Note, currentUserId: Int): List<NoteView.NoteViewState> =
        delegate.addNote(notes, note, currentUserId)

    fun updateNote(notes: List<NoteView.NoteViewState>?, note: Note, currentUserId: Int): List<NoteView.NoteViewState>? =
        delegate.replaceNote(notes, note, currentUserId)

    fun removeNoteView(notes: List<NoteView.NoteViewState>?, noteId: String): List<NoteView.NoteViewState>? =
        delegate.removeNote(notes, noteId)
}
