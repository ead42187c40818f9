package unnamed

/**
 * Whether the teammates page shows its empty state, and for which search.
 */
data class TeammatesScreenState(
    val isEmpty: Boolean,
    val query: String? = null,
)
