package unnamed

/**
 * Compares the contact form with the contact as loaded.
 */
interface ContactFormValidationUseCase {

    /**
     * True when the form holds what a contact needs to be saved.
     */
    suspend fun validate(initialContact: ContactExtract, updatedContact: ContactExtract): Boolean

    /**
     * True when the form differs from the contact as loaded.
     */
    suspend fun canSubmit(initialContact: ContactExtract, updatedContact: ContactExtract): Boolean
}
