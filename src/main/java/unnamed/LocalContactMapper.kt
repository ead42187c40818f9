/*
 * Converts between the stored contact row and the domain contact; four fields change name on the
 * way: givenName/firstName, familyName/lastName, displayName/fullName, pictureUri/picture.
 */
package unnamed

import com.garrotia.service.db.model.CacheLocalContact

/**
 * Maps a stored phone contact to its [LocalContact] and back, field for field; the emails go
 * through [emailMapper].
 */
class LocalContactMapper(
    private val emailMapper: CacheMapper<CacheContactEmail, Email>,
) : CacheMapper<CacheLocalContact, LocalContact> {

    /**
     * A null email list in the row becomes an empty list, so a round trip through toCache stores
     * an empty list rather than null.
     */
    override fun toEntity(cache: CacheLocalContact) = LocalContact(
        contactId = cache.contactId,
        contactUri = cache.contactUri,
        middleName = cache.middleName,
        phoneNumbers = cache.phoneNumbers,
        emails = cache.emails.orEmpty().map(emailMapper::toEntity),
        id = cache.id,
        firstName = cache.givenName,
        lastName = cache.familyName,
        fullName = cache.displayName,
        companyName = cache.companyName,
        picture = cache.pictureUri,
    )

    override fun toCache(entity: LocalContact) = CacheLocalContact(
        id = entity.id,
        contactId = entity.contactId,
        contactUri = entity.contactUri,
        companyName = entity.companyName,
        givenName = entity.firstName,
        middleName = entity.middleName,
        familyName = entity.lastName,
        displayName = entity.fullName,
        pictureUri = entity.picture,
        phoneNumbers = entity.phoneNumbers,
        emails = entity.emails.map(emailMapper::toCache),
    )
}
