package unnamed

/** Deletes a note of a call; gives the call without it, or null when the deletion failed. */
interface DeleteNoteUseCase {
    suspend fun deleteNoteOnCall(callId: Long, noteId: String): Call3?
}
