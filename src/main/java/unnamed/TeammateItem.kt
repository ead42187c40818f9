package unnamed

/** A teammate row of the assign sheet: the teammate's id, the name shown, its company and initials. */
data class TeammateItem(
    val teammateId: String,
    val displayName: String,
    val companyName: String?,
    val initials: String,
)
