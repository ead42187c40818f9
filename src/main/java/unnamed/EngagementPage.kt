package unnamed

/**
 * Either token may be null. Both are kept exactly as given.
 */
data class EngagementPage(
    val engagements: List<EngagementState>,
    val currentToken: String?,
    val nextToken: String?,
)
