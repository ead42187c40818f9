package unnamed

import com.garrotia.entity.contact.Availability

data class Teammate(
    override val id: Int,
    val companyName: String?,
    override val firstName: String?,
    override val lastName: String?,
    val fullName: String?,
    val picture: String,
    val teammateId: String,
    val emails: List<Email>,
    val availability: Availability = Availability.OFFLINE,
    val extensionDigit: String? = null,
): ContactInfo, ContactData {
    /**
     * Members are filled from other fields: avatar from picture, initials from firstName,
     * phoneNumber from lastName, company from companyName.
     */
    override val avatar get() = picture
    override val initials get() = firstName
    override val phoneNumber get() = lastName
    override val company get() = companyName
    override val name get() = fullName
}
