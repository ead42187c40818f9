package unnamed

/** Formats a carrier number for a newly chosen country, and saves it as the session's number. */
interface CarrierNetworkUseCase {
    suspend fun normalizeNumber(phoneNumber: String, newCountryCode: String): String
    suspend fun updateSessionNumber(phoneNumber: String, countryCode: String?): Boolean
}
