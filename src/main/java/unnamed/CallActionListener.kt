package unnamed

interface CallActionListener {
    fun onDismiss()
    fun onSecondaryPhoneNumbersUpdate(update: PhoneUpdate)
    /**
     * Receives the chosen contact's phone-number id and, when known, its contact id.
     */
    fun onEditExistingContactClicked(phoneNumberAsId: String, garrotiaId: String?)
    fun onCountryFlagClicked(viewId: Int, phoneNumber: String)
    fun onMainPhoneNumberLoseFocus(phoneNumber: String)
    fun onRetry()
    fun onPhoneNumberTyped(phoneNumber: String, inputId: Int)
}
