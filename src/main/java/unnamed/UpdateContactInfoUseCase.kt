package unnamed

/**
 * Looks up the current version of a contact by its phone-number id; null when it is not found.
 */
interface UpdateContactInfoUseCase {
    suspend fun findById(id: String): Contact?
}
