package unnamed

/**
 * merge returns null when the merge failed.
 */
interface ContactNameResolver {

    /**
     * Merges the edited contact into the contact that already has its number.
     *
     * @param contact The contact being edited.
     * @param existingContact The already known contact with the same number.
     * @return The merged contact's phoneNumberAsId.
     */
    suspend fun merge(contact: ContactExtract, existingContact: Contact): String?
}
