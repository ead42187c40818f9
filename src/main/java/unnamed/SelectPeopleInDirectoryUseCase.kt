package unnamed

/**
 * Handles a teammate, team or contact picked in the people picker's directory (InCallPeopleInteractor).
 */
interface SelectPeopleInDirectoryUseCase {
    suspend fun handlePeopleSelection(people: ContactInfo)
}
