package unnamed

import kotlinx.coroutines.flow.Flow

/** Changes the text of a call's note; fromScreen names the screen for analytics. */
interface NoteEditing<T> {
    suspend fun editNoteOnCall(callId: Long, note: Note, fromScreen: String): Flow<T>
}
