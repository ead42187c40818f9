package unnamed

/**
 * Applies the contacts updated or deleted that the realtime channel reports.
 */
interface ContactEventDelegate {
    suspend fun updateContact(updatedContacts: List<Contact>, deletedContacts: List<String>)
}
