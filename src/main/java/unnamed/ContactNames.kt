package unnamed

/**
 * The structured name of a device contact (given, middle and family name), each possibly missing.
 */
data class ContactNames(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
)
