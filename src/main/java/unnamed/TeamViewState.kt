package unnamed

/** One team row: its name, its member count and the letter of its avatar. */
data class TeamViewState(
    val name: String,
    val description: String,
    val letter: Char,
)
