package unnamed

/** Deletes the contact with this phone-number id. */
interface DeleteContactUseCase {
    suspend fun deleteContact(phoneNumberAsId: String): Outcome<Unit>
}
