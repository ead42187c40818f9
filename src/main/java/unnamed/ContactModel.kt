package unnamed

/**
 * What the contact form shows.
 */
data class ContactModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val companyName: String,
    val mainPhoneNumber: PhoneNumberViewState?,
    val secondaryPhoneNumbers: List<PhoneNumberViewState>,
    val emails: List<String>,
    val information: String?,
    val defaultCountryCode: String,
    val defaultCountryFlag: Int,
)
