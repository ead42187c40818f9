package unnamed

/**
 * Adds a phone number to the current call (AddToCallInteractor).
 */
interface NumberAdder {
    suspend fun addNumberToConference(phoneNumber: String, countryIsoCode: String?)
}
