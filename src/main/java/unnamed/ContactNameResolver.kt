package unnamed

/**
 * resolve may return null when no name can be found.
 */
interface ContactNameResolver {

    /**
     * Resolves the name of a contact.
     *
     * @param contact The contact to resolve.
     * @param existingContact The already known contact, if any.
     * @return The resolved contact name.
     */
    suspend fun resolve(contact: ContactExtract, existingContact: Contact?): String?
}
