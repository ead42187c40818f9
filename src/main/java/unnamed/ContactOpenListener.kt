package unnamed

/**
 * Told that a contact was saved for a number (its phone-number id).
 */
interface ContactOpenListener : BaseListener {
    fun displayContactSubmissionSucceed(phoneNumberAsId: String)
}
