package unnamed

/** The carrier phone number stored for the user, and the country to assume without one. */
interface CarrierSettingUseCase {
    suspend fun getPhoneNumberInput(): PhoneNumberInput
    suspend fun getDefaultCountryCode(): String
    suspend fun getUserName(): String
    suspend fun resetPhoneNumber()
}
