package unnamed

/** The note could not be saved. */
data object NoteFailureEvent : NoteResult
