package unnamed

/**
 * An outside source (a CRM...) that knows a call participant: its id, name and logo.
 */
data class ParticipantSource(
    val id: String,
    val name: String,
    val logoUrl: String?,
)
