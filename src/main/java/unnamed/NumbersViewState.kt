package unnamed

/** The account's numbers section: its title, the user's extension (if any) and the line rows. */
data class NumbersViewState(
    val title: String,
    val extension: NumberViewState?,
    val numbers: List<NumberViewState>,
)
