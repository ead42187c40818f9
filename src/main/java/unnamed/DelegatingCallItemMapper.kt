package unnamed

import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView
import com.garrotia.entity.BadReasonType

/**
 * Passes every call on to a single [CallItemViewStateMapperDelegate], except [createRatingFeedback],
 * which builds the list of bad call reasons itself.
 */
class DelegatingCallItemMapper(callItemViewStateMapperDelegate: CallItemViewStateMapperDelegate) : CallItemMapper, CallItemViewStateMapperDelegate {

    /**
     * This class also implements CallItemViewStateMapperDelegate, so it can stand in wherever a
     * delegate is expected.
     */
    private val delegate = callItemViewStateMapperDelegate

    /**
     * NoteViewState methods (mapNote, removeNote, insertNote, appendNote) and
     * NoteView.NoteViewState methods (mapNoteView, addNote, removeNoteView, replaceNote) are
     * separate; each forwards to the delegate method of the same name.
     */
    override fun mapNote(note: Note, currentUserId: Int): NoteViewState {
        return delegate.mapNote(note, currentUserId)
    }

    override fun removeNote(notes: List<NoteViewState>?, noteId: String): List<NoteViewState> {
        return delegate.removeNote(notes, noteId)
    }

    /**
     * A null from the delegate is returned unchanged, with no fallback.
     */
    override fun mapCallHeader(callItem: Call): TransferViewState? {
        return delegate.mapCallHeader(callItem)
    }

    override fun mapCallFooter(callItem: Call, userId: Int): CallFooterViewState? {
        return delegate.mapCallFooter(callItem, userId)
    }

    override fun addNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState> {
        return delegate.addNote(notes, newNote, currentUserId)
    }

    override fun mapCallTags(callItem: Call): List<TagViewState> {
        return delegate.mapCallTags(callItem)
    }

    override fun removeNoteView(notes: List<NoteView.NoteViewState>?, noteId: String): List<NoteView.NoteViewState> {
        return delegate.removeNoteView(notes, noteId)
    }

    /**
     * The messaging capabilities and isFromCallDetail are passed through unchanged.
     */
    override fun mapCallItem(callItem: Call, userId: Int, participantMessagingCapabilities: List<Boolean>, isFromCallDetail: Boolean): LineViewState? {
        return delegate.mapCallItem(callItem, userId, participantMessagingCapabilities, isFromCallDetail)
    }

    /**
     * This is built here, not delegated: six reasons in a fixed order, all sharing one icon, with
     * the rating passed through as given.
     */
    override fun createRatingFeedback(rating: Int): RatingFeedbackViewState {
        return RatingFeedbackViewState(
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

    override fun replaceNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState> {
        return delegate.replaceNote(notes, newNote, currentUserId)
    }

    override fun mapTags(tags: List<Tag>): List<TagViewState> {
        return delegate.mapTags(tags)
    }

    override fun mapCallStatus(callItem: Call): VoicemailSubmittedViewState? {
        return delegate.mapCallStatus(callItem)
    }

    override fun mapNoteView(note: Note, currentUserId: Int): NoteView.NoteViewState {
        return delegate.mapNoteView(note, currentUserId)
    }

    /**
     * insertNote, appendNote, addNote and replaceNote differ only in the delegate; this class adds
     * no ordering of its own.
     */
    override fun insertNote(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState> {
        return delegate.insertNote(notes, newNote, currentUserId)
    }

    override fun mapCallDetails(callItem: Call): CallDetailsViewState? {
        return delegate.mapCallDetails(callItem)
    }

    override fun mapCallActionTags(callItem: Call): List<CallActionTags.TagState> {
        return delegate.mapCallActionTags(callItem)
    }

    override fun appendNote(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState> {
        return delegate.appendNote(notes, newNote, currentUserId)
    }

    override fun mapActionTags(tags: List<Tag>): List<CallActionTags.TagState> {
        return delegate.mapActionTags(tags)
    }
}
