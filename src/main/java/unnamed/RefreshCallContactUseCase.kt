package unnamed

/** Refreshes the contacts shown on a call after contacts were added, updated or deleted. */
interface RefreshCallContactUseCase {
    suspend fun refreshContacts(addedOrUpdatedContacts: List<String>, deletedContacts: List<String>, currentCall: Call3)
}
