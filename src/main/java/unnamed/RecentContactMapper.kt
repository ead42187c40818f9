package unnamed

import java.time.Clock
import java.time.Duration
import java.util.Date

/**
 * Stores a contact as recent by its phone number id, until [RECENT_DURATION] after the moment it is
 * stored (the recent-contacts store drops the rows whose date has passed). Read back, a recent
 * contact is known only by that number.
 */
class RecentContactMapper(private val clock: Clock) : EntityMapper<RecentContact, Contact> {

    override fun toEntity(model: Contact): RecentContact = RecentContact(
        phoneNumberAsId = model.phoneNumberAsId,
        expirationDate = Date.from(clock.instant().plus(RECENT_DURATION)),
    )

    override fun toModel(entity: RecentContact): Contact = Contact(
        id = entity.phoneNumberAsId.hashCode(),
        fullName = null,
        companyName = null,
        picture = null,
        phoneNumberAsId = entity.phoneNumberAsId,
        phoneNumber = entity.phoneNumberAsId,
        emails = emptyList(),
        secondaryPhoneNumbers = emptyList(),
        information = null,
        integrations = emptyList(),
        createdAt = null,
        updatedAt = null,
        isRecent = true,
    )

    private companion object {
        val RECENT_DURATION: Duration = Duration.ofDays(30)
    }
}
