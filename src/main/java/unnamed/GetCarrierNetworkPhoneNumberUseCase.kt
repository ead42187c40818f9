package unnamed

/**
 * Updates the people picker's keypad with whether the user has a carrier network number
 * (InCallPeopleInteractor).
 */
interface GetCarrierNetworkPhoneNumberUseCase {
    suspend fun updateKeypadState()
}
