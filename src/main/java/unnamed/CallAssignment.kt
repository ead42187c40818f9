package unnamed

/**
 * A push's assignment entry: its type and the payload that type's parser reads.
 */
data class CallAssignment(
    val type: String,
    val payload: String,
)
