package unnamed

/** Outcome of adding or editing a note on a call. */
sealed interface NoteResult
