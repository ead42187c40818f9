/*
 * Immutable cached snapshot of one teammate: company, name parts, picture, availability, and
 * optional emails and extension digit.
 */
package unnamed

import com.garrotia.entity.contact.Availability

data class CacheTeammate(
    val teammateId: String,
    val companyName: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val picture: String,
    val emails: List<CacheContactEmail>?,
    val extensionDigit: String?,
    val availability: Availability
)
