package unnamed

/**
 * Defines operations for managing notes associated with calls.
 *
 * Provides methods for adding, editing, and deleting notes.
 */
interface NoteService {

    /**
     * Adds a new note to the specified call.
     *
     * @param callId The ID of the call to which the note is added.
     * @param content The content of the note.
     * @return A [Result2] containing the new [Note] if successful.
     */
    suspend fun addNote(callId: Long, content: String): Result2<Note>

    /**
     * Edits the content of an existing note.
     *
     * @param noteId The ID of the note to be edited.
     * @param content The new content for the note.
     * @return A [Result2] containing the updated [Note] if successful.
     */
    suspend fun editNote(noteId: String, content: String): Result2<Note>

    /**
     * Deletes an existing note.
     *
     * @param noteId The ID of the note to be deleted.
     * @return A [Result2] indicating success or failure.
     */
    suspend fun deleteNote(noteId: String): Result2<Unit>

}
