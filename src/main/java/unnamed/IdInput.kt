package unnamed

/** The input of teammateById: the teammate's ID. */
data class IdInput(
    val id: String,
)
