package unnamed

/**
 * A tag as the tag lists show it; it keeps every field of the Tag it came from, so mapping it back
 * gives an equal Tag.
 */
data class Candidate(
    val id: Int,
    val name: String,
    val color: String,
    val description: String? = null,
)
