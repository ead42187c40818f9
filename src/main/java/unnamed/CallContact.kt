package unnamed

/**
 * Whom a history call is assigned to: the teammate id and number, and the teammates found for them.
 */
data class CallContact(
    val teammateId: String,
    val phoneNumber: String,
    val teammate: Teammate? = null,
    val phoneTeammate: Teammate? = null,
)
