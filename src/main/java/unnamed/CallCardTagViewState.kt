package unnamed

/**
 * A tag shown on a call card: its name and its color as the tag gives it.
 */
data class CallCardTagViewState(
    val name: String,
    val color: String,
)
