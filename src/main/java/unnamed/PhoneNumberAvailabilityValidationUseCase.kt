package unnamed

interface PhoneNumberAvailabilityValidationUseCase {

    /**
     * Returns the other contact that already has phoneNumberToCheck, or null when there is none.
     */
    suspend fun checkAvailability(phoneNumberToCheck: String, mainPhoneNumber: String?): Contact?
}
