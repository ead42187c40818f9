/*
 * Maps a TeammateDto to a Teammate model, or returns null when the DTO has no teammate id. Emails
 * are gathered from the teammate and its contact, blank values are dropped, and duplicates are
 * merged before each email is mapped.
 */
package unnamed

import com.garrotia.core.extensions.capitalizeFirstChar
import com.garrotia.entity.contact.Availability

class ContactMapper3(
  private val emailMapper: RemoteMapper,
) {
  fun toTeammate(remote: TeammateDto): Teammate? {
    val id = remote.teammateId ?: return null

    val teammateEmail = remote.emails
      ?.filter { !it.value.isBlank() }
      ?: emptyList()

    // union keeps first-seen order and drops entries that compare equal, so an email present on
    // both the teammate and the contact appears once.
    val emails = teammateEmail
      .union(remote.contact?.emails?.filter { !it.value.isBlank() } ?: emptyList())
      .map { emailMapper.toModel(it) }

    return Teammate(
      id = remote.id,
      companyName = remote.companyName.orEmpty(),
      firstName = remote.firstName?.capitalizeFirstChar(),
      lastName = remote.lastName?.capitalizeFirstChar(),
      fullName = buildDisplayName(remote),
      emails = emails,
      picture = remote.picture.orEmpty(),
      teammateId = id,
      availability = if (remote.isOffline) Availability.OFFLINE else Availability.UNKNOWN,
      extensionDigit = remote.extensionDigit,
    )
  }

  /**
   * The result is null only when both names are null; when just one is missing, its side is empty,
   * which leaves a leading or trailing space.
   */
  fun buildDisplayName(remote: TeammateDto): String? {
    return if (remote.firstName != null || remote.lastName != null) {
      "${remote.firstName?.capitalizeFirstChar().orEmpty()} ${remote.lastName?.capitalizeFirstChar().orEmpty()}"
    } else {
      null
    }
  }
}
