package unnamed

interface PhoneLineRepository {
    /**
     * Suspending lookup of the Conversation for a phone number on lineId; null when none is found.
     */
    suspend fun getMessageConversationByPhoneNumberAndLineId(phoneNumber: String, lineId: Int): Conversation?
}
