/*
 * Opens a contact given its content URI as a string.
 */
package unnamed

interface ContactLauncher {
    suspend fun openFromContact(contactUriString: String)
}
