package unnamed

/**
 * Transfers the current call to a phone number (TransferInteractor).
 */
interface TeammateTransferActions {
    suspend fun transferCall(phoneNumber: String, countryIsoCode: String)
}
