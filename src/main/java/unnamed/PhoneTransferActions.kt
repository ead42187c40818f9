package unnamed

/**
 * Warm-transfers the current call to a phone number: the user talks to it first (TransferInteractor).
 */
interface PhoneTransferActions {
    suspend fun warmTransferCall(phoneNumber: String, countryIsoCode: String)
}
