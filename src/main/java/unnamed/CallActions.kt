package unnamed

/**
 * Interface defining the actions a modal can trigger on a conversation
 */
interface CallActions {
    /**
     * Called when the user wants to change people conversation (add, remove)
     */
    suspend fun onPeopleClicked(callId: Long, participant: ContactInfo)

    /**
     * Called when the user want to change the note of the conversation
     */
    fun updateNote(callId: Long, noteId: String, noteContent: String)

    /**
     * Opens the tags of the call
     */
    fun editTags(callId: Long)

    /**
     * Clears the current state of the modal
     */
    fun clearState()

    /**
     * Send to the modal a payload containing info about edited contact to update the contact form with
     */
    fun sendPayload(payload: ContactEditionPayload)

    /**
     * Open a URL triggered by an integration in the source integration client
     * @param callId the ID of the call that this url is related to
     * @param url the URL for the integration
     * @param integrationName the displayed name of the integration
     * @param onError the error callback
     */
    suspend fun onSourceClicked(
        callId: Long,
        url: String,
        integrationName: String,
        onError: () -> Unit
    )

    /**
     * Opens the note editor to add a note to the call
     */
    fun addNote(callId: Long)
}
