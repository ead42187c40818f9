/*
 * Turns call data into view states for cards, notes, tags, participants, transfers, lines and
 * voicemail transcripts by handing each request to the wrapped delegate with its arguments in the
 * same order. No result is altered, filtered or cached, and the class keeps no state beyond the
 * delegate reference, so the calls may come in any order. The one method with a body of its own
 * builds a rating model from constants and uses neither the delegate nor any call data.
 */
package unnamed

import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView
import com.garrotia.entity.BadReasonType

/**
 * Passes every call on to a single [CallItemViewStateDelegate], except [createRatingFeedback],
 * which builds the list of bad call reasons itself.
 */
class DelegatingCallItemMapper(callItemViewStateMapperDelegate: CallItemViewStateDelegate) : CallItemViewStateDelegate {

    /**
     * This class also implements CallItemViewStateDelegate, so it can stand in wherever a
     * delegate is expected.
     */
    private val delegate = callItemViewStateMapperDelegate

    /**
     * NoteViewState methods (getNoteViewState, removeNoteViewState, addNoteViewState, replaceNoteViewState) and
     * NoteView.NoteViewState methods (getNoteViewStateItem, addNote, removeNote, replaceNote) are
     * separate; each forwards to the delegate method of the same name.
     */
    override fun getNoteViewState(note: Note, currentUserId: Int): NoteViewState {
        return delegate.getNoteViewState(note, currentUserId)
    }

    /**
     * A null notes list goes to the delegate as is, and a null result from the delegate comes back
     * unchanged.
     */
    override fun removeNoteViewState(notes: List<NoteViewState>?, noteId: String): List<NoteViewState>? {
        return delegate.removeNoteViewState(notes, noteId)
    }

    /**
     * The delegate's transfer view state is returned unchanged, with no fallback.
     */
    override fun getTransferViewState(callItem: Call3): TransferViewState {
        return delegate.getTransferViewState(callItem)
    }

    /**
     * Any null card state comes from the delegate; nothing here checks the call or userId first.
     */
    override fun getCallCardViewState(callItem: Call3, userId: Int): CallCardViewState? {
        return delegate.getCallCardViewState(callItem, userId)
    }

    /**
     * Unlike removeNote and replaceNote, the declared result is non-null even when the incoming
     * notes list is null.
     */
    override fun addNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState> {
        return delegate.addNote(notes, newNote, currentUserId)
    }

    override fun getTagViewStates(callItem: Call3): List<CallCardTagViewState>? {
        return delegate.getTagViewStates(callItem)
    }

    override fun removeNote(notes: List<NoteView.NoteViewState>?, noteId: String): List<NoteView.NoteViewState>? {
        return delegate.removeNote(notes, noteId)
    }

    /**
     * The capability list and the isFromCallDetail flag pass through untouched, so their meaning
     * is set entirely by the delegate.
     */
    override fun getParticipantsHolder(callItem: Call3, userId: Int, participantMessagingCapabilities: List<Boolean?>, isFromCallDetail: Boolean): ParticipantsHolder? {
        return delegate.getParticipantsHolder(callItem, userId, participantMessagingCapabilities, isFromCallDetail)
    }

    /**
     * This is not part of the interface, so callers holding only the delegate type cannot reach
     * it; the rating is stored as given, with no range check.
     */
    fun createRatingFeedback(rating: Int): RatingViewState {
        // Six reasons in a fixed order (delayed, choppy, echo, one-way, unexpected error, noisy),
        // all sharing one icon; consumers receive them in exactly this order.
        return RatingViewState(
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
    }

    override fun replaceNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState>? {
        return delegate.replaceNote(notes, newNote, currentUserId)
    }

    /**
     * Starts from a bare tag list, whereas getTagViewStates takes a whole call item.
     */
    override fun toTagViewStates(tags: List<Tag>): List<CallCardTagViewState> {
        return delegate.toTagViewStates(tags)
    }

    override fun getMessageTemplate(callItem: Call3): VoicemailTranscriptionViewState? {
        return delegate.getMessageTemplate(callItem)
    }

    override fun getNoteViewStateItem(note: Note, currentUserId: Int): NoteView.NoteViewState {
        return delegate.getNoteViewStateItem(note, currentUserId)
    }

    /**
     * addNoteViewState, replaceNoteViewState, addNote and replaceNote differ only in the delegate; this class adds
     * no ordering of its own.
     */
    override fun addNoteViewState(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState> {
        return delegate.addNoteViewState(notes, newNote, currentUserId)
    }

    override fun getLineViewState(callItem: Call3): LineViewState? {
        return delegate.getLineViewState(callItem)
    }

    override fun getCallActionTags(callItem: Call3): List<CallActionTags.TagViewState>? {
        return delegate.getCallActionTags(callItem)
    }

    override fun replaceNoteViewState(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState>? {
        return delegate.replaceNoteViewState(notes, newNote, currentUserId)
    }

    /**
     * Same split as toTagViewStates, but yields action-tag states.
     */
    override fun toCallActionTags(tags: List<Tag>): List<CallActionTags.TagViewState> {
        return delegate.toCallActionTags(tags)
    }
}
