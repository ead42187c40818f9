package unnamed

/**
 * Copies the phone book into the app's contacts; true when the whole synchronization ran.
 */
interface LocalContactSynchronizer {
    suspend fun synchronizeLocalContacts(): Boolean
}
