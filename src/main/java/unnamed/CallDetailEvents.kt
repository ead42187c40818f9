package unnamed

/**
 * What the note sheet tells the screen showing a call's notes (call detail, call ended) once a note
 * of the call was added, edited or deleted; currentUserId is the user who did it.
 */
interface CallDetailEvents {
    fun onNoteAdded(note: Note, currentUserId: Int)
    fun onNoteUpdated(note: Note, currentUserId: Int)
    fun onNoteDeleted(noteId: String)
}
