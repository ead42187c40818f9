package unnamed

/** The account's teams section: its rows and its title (the team count). */
data class TeamsViewState(
    val teams: List<TeamViewState>,
    val title: String,
)
