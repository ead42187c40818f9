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
     * @return A [ApiResult] containing the new [Note] if successful.
     */
    suspend fun addNote(callId: Long, content: String): ApiResult<Note>

    /**
     * Edits the content of an existing note.
     *
     * @param noteId The ID of the note to be edited.
     * @param content The new content for the note.
     * @return A [ApiResult] containing the updated [Note] if successful.
     */
    suspend fun editNote(noteId: String, content: String): ApiResult<Note>

    /**
     * Deletes an existing note.
     *
     * @param noteId The ID of the note to be deleted.
     * @return A [ApiResult] indicating success or failure.
     */
    suspend fun deleteNote(noteId: String): ApiResult<Unit>

}
