package unnamed

/**
 * Told that a contact was saved for a number (its digits only).
 */
interface ContactOpenListener : BaseListener {
    fun displayContactSubmissionSucceed(phoneNumberAsId: String)
}
