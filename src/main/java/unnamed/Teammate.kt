package unnamed

import com.garrotia.entity.contact.Availability

data class Teammate(
    override val id: Int,
    val companyName: String?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val picture: String,
    val teammateId: String,
    val emails: List<Email>,
    val availability: Availability = Availability.OFFLINE,
    val extensionDigit: String? = null,
): ContactInfo, ContactData {
    /**
     * Members are filled from other fields: avatar from companyName, initials from firstName,
     * phoneNumber from lastName, company from picture.
     */
    override val avatar get() = companyName
    override val initials get() = firstName
    override val phoneNumber get() = lastName
    override val company get() = picture
    override val name get() = fullName
}
