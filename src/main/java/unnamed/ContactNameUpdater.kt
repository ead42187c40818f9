/*
 * Suspending contract that changes a contact's display name by id and returns a Boolean.
 */
package unnamed

interface ContactNameUpdater {

  suspend fun updateDisplayName(id: String, name: String): Boolean
}
