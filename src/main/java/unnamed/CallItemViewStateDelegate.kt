/*
 * Notes come in two view-state types, NoteView.NoteViewState and NoteViewState, and each has its
 * own add, remove and replace over a nullable list. Tags come both as getters that read a call and
 * as conversions of a raw tag list, for the action sheet and the call card.
 */
package unnamed

import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView

/**
 * Maps a call of the history and its notes into the view states of call cards, participants,
 * tags, lines and notes (the call detail and call-ended screens share it).
 */
interface CallItemViewStateDelegate {
    fun getNoteViewStateItem(note: Note, currentUserId: Int): NoteView.NoteViewState
    /**
     * Adding always yields a non-null list, even from a null input list, while removing and
     * replacing may return null.
     */
    fun addNoteViewState(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState>
    fun removeNoteViewState(notes: List<NoteViewState>?, noteId: String): List<NoteViewState>?
    fun replaceNoteViewState(notes: List<NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteViewState>?
    fun addNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState>
    /**
     * Same remove contract as removeNoteViewState, for the NoteView.NoteViewState type.
     */
    fun removeNote(notes: List<NoteView.NoteViewState>?, noteId: String): List<NoteView.NoteViewState>?
    fun replaceNote(notes: List<NoteView.NoteViewState>?, newNote: Note, currentUserId: Int): List<NoteView.NoteViewState>?
    fun getNoteViewState(note: Note, currentUserId: Int): NoteViewState
    /**
     * participantMessagingCapabilities holds nullable flags; isFromCallDetail tells which of the
     * two screens asks, and the result may be null.
     */
    fun getParticipantsHolder(
        callItem: Call3,
        userId: Int,
        participantMessagingCapabilities: List<Boolean?>,
        isFromCallDetail: Boolean,
    ): ParticipantsHolder?
    fun getCallActionTags(callItem: Call3): List<CallActionTags.TagViewState>?
    fun toCallActionTags(tags: List<Tag>): List<CallActionTags.TagViewState>
    /**
     * Nullable, unlike toTagViewStates, which always returns a list for the tags it is given.
     */
    fun getTagViewStates(callItem: Call3): List<CallCardTagViewState>?
    fun toTagViewStates(tags: List<Tag>): List<CallCardTagViewState>
    fun getTransferViewState(callItem: Call3): TransferViewState
    /**
     * May be null, whereas getTransferViewState always returns a view state.
     */
    fun getLineViewState(callItem: Call3): LineViewState?
    fun getCallCardViewState(callItem: Call3, userId: Int): CallCardViewState?
    fun getMessageTemplate(callItem: Call3): VoicemailTranscriptionViewState?
}
