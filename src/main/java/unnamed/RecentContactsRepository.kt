/*
 * Suspending store of recent contacts: add one, list ids, remove by ids, clear all.
 */
package unnamed

public interface RecentContactsRepository {
    public suspend fun addRecentContact(recentContact: Contact)
    public suspend fun getRecentContactIds(): List<String>
    public suspend fun clearRecentContacts()
    public suspend fun removeRecentContacts(ids: List<String>)
}
