package unnamed

/**
 * Maps people and teams to the rows of the people lists.
 */
interface PeopleItemMapper {

    /**
     * The rows of current with the updated contacts mapped again and the deleted ones removed.
     */
    suspend fun mapUpdatedViewStates(
        current: List<ViewBase>?,
        updatedContacts: List<Contact>,
        deletedContactIds: List<String>,
    ): List<ViewBase>?

    fun mapTeamToPeopleViewState(team: TeamOfTeammates, isInCall: Boolean): TeamPeopleItemViewState?

    fun mapContactToPersonViewState(people: ContactInfo, isSmsCapable: Boolean?, isInCall: Boolean): PersonItemViewState
}
