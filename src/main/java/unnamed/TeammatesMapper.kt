package unnamed

/**
 * Teammates as the teammates filter page lists them, those whose id is among the selected ones
 * checked.
 */
class TeammatesMapper : TeammateSelector {
    override fun selectTeammates(teammates: List<Teammate>, selected: List<String>): List<TeammatesViewState> =
        teammates.map { teammate ->
            TeammatesViewState(
                id = teammate.teammateId,
                name = teammate.name.orEmpty(),
                avatar = teammate.avatar,
                initials = teammate.initials,
                isSelected = teammate.teammateId in selected,
            )
        }
}
