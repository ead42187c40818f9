package unnamed

/**
 * Describes one integration: an optional icon, a title, a name and a list of info entries.
 */
data class IntegrationData(
    val integrationIcon: String?,
    val integrationTitle: IntegrationTitle,
    val integrationName: String,
    val integrationInfoHolder: List<IntegrationInfo>
)
