package unnamed

/**
 * A contact's record in an integrated source (CRM and the like).
 */
data class PhoneNumberSummary(
    val endpointId: String?,
    val sourceLogoPictureUrl: String?,
    val capitalizedSourceName: String?,
    val externalLink: String?,
    val sourceId: String?,
    val sourceAppId: String?,
    val externalId: String?,
)
