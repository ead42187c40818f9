package unnamed

interface CallActionListener {
    fun onDismiss()
    fun onUpdate(update: CallUpdate)
    /**
     * Receives two string identifiers for the chosen contact.
     */
    fun onContactSelected(phoneNumberAsId: String, garrotiaId: String)
    fun onPhoneNumberInput(viewId: Int, phoneNumber: String)
    fun onCallNumber(phoneNumber: String)
    fun onRetry()
    fun onPhoneNumberClicked(phoneNumber: String, inputId: Int)
}
