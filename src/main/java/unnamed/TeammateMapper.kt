package unnamed

import com.garrotia.api.graphql.GetTeammateByIdQuery
import com.garrotia.api.graphql.GetTeammatesQuery
import com.garrotia.api.graphql.type.AvailabilityStatus
import com.garrotia.entity.contact.Availability

/**
 * Converts the phone teammates the GraphQL API returns into Teammate. The numeric id is the
 * teammate's ID when it is a number, else 0; first and last name are split from the full name.
 */
class TeammateMapper {
    fun toTeammate(teammate: GetTeammateByIdQuery.OnPhoneTeammate): Teammate =
        teammate(teammate.ID, teammate.fullName, teammate.email, teammate.avatarUrl, teammate.extension, teammate.availabilityStatus)

    fun toTeammate(item: GetTeammatesQuery.Item): Teammate =
        teammate(item.ID, item.fullName, item.email, item.avatarUrl, item.extension, item.availabilityStatus)

    /** The teammate a conversation's assignment names; the resolver gives no availability. */
    fun toTeammate(teammate: PhoneTeammateResolverFragment.OnPhoneTeammate): Teammate =
        teammate(teammate.teammateId, teammate.fullName.orEmpty(), teammate.email, teammate.avatarUrl, teammate.extension, null)

    private fun teammate(
        id: String,
        fullName: String,
        email: String?,
        avatarUrl: String?,
        extension: String?,
        status: AvailabilityStatus?,
    ) = Teammate(
        id = id.toIntOrNull() ?: 0,
        companyName = null,
        firstName = fullName.substringBefore(' '),
        lastName = fullName.substringAfter(' ', ""),
        fullName = fullName,
        picture = avatarUrl.orEmpty(),
        teammateId = id,
        emails = listOfNotNull(email?.let { Email(it, null) }),
        availability = status?.toAvailability() ?: Availability.OFFLINE,
        extensionDigit = extension,
    )
}
