package unnamed

/**
 * Applies the chosen country to the number typed in the people picker (InCallPeopleInteractor).
 */
interface SelectCountryUseCase {
    suspend fun selectCountry(currentPhoneNumber: String, countryIso: String)
}
