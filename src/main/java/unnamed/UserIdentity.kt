package unnamed

/** The account header: the user's names, company, picture and avatar initials. */
data class UserIdentity(
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val companyName: String,
    val pictureUrl: String?,
    val initials: String,
)
