/*
 * Suspending loader of a map from contacts to nullable Boolean statuses.
 */
package unnamed

interface StatusMapLoader {
    suspend fun fetchStatusMap(): Map<Contact, Boolean?>
}
