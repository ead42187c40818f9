/*
 * Holds the actions a notes screen can report, such as closing, refreshing and editing or deleting
 * notes by id.
 */
package unnamed

interface NoteActionsCallbacks {
    fun onClose()
    fun onDismiss()
    fun addPeople(people: ContactInfo)
    fun connectIntegration(url: String, integrationName: String)
    fun deleteNote(noteId: String)
    fun onRefresh()
    fun removeParticipant(participant: ParticipantViewState)
    fun sendPayload(payload: ContextualAction)
    fun updateNote(noteId: String, noteContent: String)
}
