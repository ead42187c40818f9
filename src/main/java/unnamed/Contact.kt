/*
 * An immutable contact record implements ContactInfo and ContactData, and its getters map the
 * interface properties onto its own fields. avatar reads picture, name reads fullName and company
 * reads companyName.
 */
package unnamed

import java.util.Date

data class Contact(
    override val id: Int,
    override val firstName: String? = null,
    override val lastName: String? = null,
    val fullName: String?,
    val companyName: String?,
    val picture: String?,
    val phoneNumberAsId: String,
    override val phoneNumber: String,
    val emails: List<String>,
    val secondaryPhoneNumbers: List<String>,
    val information: String?,
    val integrations: List<PhoneNumberSummary>,
    val createdAt: Date?,
    val updatedAt: Date?,
    val isRecent: Boolean
) : ContactInfo, ContactData {
    override val avatar: String? get() = picture
    /**
     * initials returns firstName unchanged, not letters derived from it.
     */
    override val initials: String? get() = firstName
    override val name: String? get() = fullName
    override val company: String? get() = companyName
    val surname: String? get() = lastName
}
