package unnamed

interface PhoneLineRepository {
    /**
     * Suspending lookup of the Conversation2 for a phone number on lineId.
     */
    suspend fun getLineForPhoneNumber(phoneNumber: String, lineId: Int): Conversation2
}
