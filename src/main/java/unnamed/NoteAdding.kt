package unnamed

import kotlinx.coroutines.flow.Flow

/** Adds a note to a call; fromScreen names the screen for analytics. */
interface NoteAdding<T> {
    suspend fun addNoteOnCall(callId: Long, content: String, fromScreen: String): Flow<T>
}
