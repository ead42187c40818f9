package unnamed

/** A time zone offered to the user, and whether it is the user's current one. */
data class DomainItem(
    val identifier: String,
    val displayLabel: String,
    val isCurrentlySelected: Boolean,
)
