package unnamed

/** A router delegate told that the contact with this phone-number id changed. */
interface LineSelectionListener : BaseListener {
    fun onContactChanged(phoneNumberAsId: String)
}
