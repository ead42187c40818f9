package unnamed

/**
 * Opens the people picker's keypad on the user's default country (InCallPeopleInteractor).
 */
interface InitConferenceModalWithKeypadUseCase {
    suspend fun initInCallPeopleModalWithKeypad()
}
