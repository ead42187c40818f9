package unnamed

/**
 * A router delegate told that a contact was created, with its phone-number id.
 */
interface ContactCreationDelegate : BaseListener {
    fun onContactCreated(phoneNumberAsId: String)
}
