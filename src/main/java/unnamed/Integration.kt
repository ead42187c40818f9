package unnamed

/**
 * The insight cards of one call, valid until expireAtTime (epoch millis).
 */
data class Integration(
    val integrations: List<IntegrationData>,
    val communicationId: String,
    val expireAtTime: Long
)
