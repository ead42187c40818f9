package unnamed

/**
 * Added or updated IDs and deleted IDs arrive together in one callback, as separate lists.
 */
interface ContactsListener : BaseListener {
    /**
     * Receives the IDs of added or updated contacts and of deleted contacts.
     */
    fun onContactsSynced(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>)
}
