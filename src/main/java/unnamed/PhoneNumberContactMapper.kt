/*
 * Converts GraphQL query and mutation results into the app's contact types, and contact edit forms
 * back into mutation inputs. Each result-to-Contact method draws a fresh id from
 * randomIdGeneratorService and formats the main number with formatInternational. Those methods
 * also add a plus prefix to secondary numbers, leave createdAt and updatedAt null, and set
 * isRecent to false. Extract lists become PhoneNumberSummary items through one summary helper per
 * query type. The outgoing path reads editableMainPhoneNumber and passes every number through
 * formatPhoneNumber.
 */
package unnamed

import com.apollographql.apollo.api.Optional
import com.garrotia.api.graphql.CreateContactMutation
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery
import com.garrotia.api.graphql.UpdateContactMutation
import com.garrotia.api.graphql.type.ExternalNumberSource
import com.garrotia.core.extensions.capitalizeFirstChar
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.contact.ExternalContact

class PhoneNumberContactMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
    private val randomIdGeneratorService: RandomIdGenerator
) : ContactRemoteMapper, ContactMapper2 {

    override fun toEntityFromRemote(
        remote: GetContactExtractQuery.OnPhoneGarrotiaExtract
    ): ContactExtract {
        // Both id and garrotiaId take remote.ID. The main number gets a "+" before its
        // country code is looked up, and a failed lookup leaves countryCode empty instead of
        // throwing. The initial and editable main numbers are separate objects that start with the
        // same value.
        return ContactExtract(
            id = remote.ID,

            companyName = remote.companyName,
            firstName = remote.firstName,
            lastName = remote.lastName,
            information = remote.note,
            pictureUrl = remote.avatar,

            initialMainPhoneNumber = PhoneInput(
                phoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),
                countryCode = phoneNumberGateway.getValidPhoneNumber(remote.mainPhoneNumber.ensurePlusPrefix())
                    .getOrNull().orEmpty()
            ),

            editableMainPhoneNumber = PhoneInput(
                phoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),
                countryCode = phoneNumberGateway.getValidPhoneNumber(remote.mainPhoneNumber.ensurePlusPrefix())
                    .getOrNull().orEmpty()
            ),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                // Each secondary number gets its own country-code lookup. A number whose lookup
                // fails keeps an empty code rather than being dropped from the list.
                PhoneInput(
                    phoneNumber = it.ensurePlusPrefix(),
                    countryCode = phoneNumberGateway.getValidPhoneNumber(it.ensurePlusPrefix())
                        .getOrNull().orEmpty()
                )
            },

            emails = remote.emails,

            garrotiaId = remote.ID
        )
    }

    /**
     * fullName joins first and last name with one space, so "Ada" and "Lee" give "Ada Lee".
     * integrations start empty, unlike the search mappers, which map extracts.
     */
    override fun toNewContactFromSummary(
        remote: CreateContactMutation.OnPhoneGarrotiaExtract
    ): Contact {
        return Contact(
            id = randomIdGeneratorService.nextInt(),

            fullName = remote.firstName + " " + remote.lastName,

            phoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            phoneNumberAsId = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            picture = remote.avatar,

            integrations = listOf(),

            createdAt = null,
            updatedAt = null,
            isRecent = false
        )
    }

    /**
     * Same mapping as toNewContactFromSummary, applied to the update mutation's result. Every call
     * draws a new random id, so mapping the same result twice yields two different ids.
     */
    override fun toNewContactFromRemote(
        remote: UpdateContactMutation.OnPhoneGarrotiaExtract
    ): Contact {
        return Contact(
            id = randomIdGeneratorService.nextInt(),

            fullName = remote.firstName + " " + remote.lastName,

            phoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            phoneNumberAsId = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            picture = remote.avatar,

            integrations = listOf(),

            createdAt = null,
            updatedAt = null,
            isRecent = false
        )
    }

    /**
     * Takes fullName as given rather than joining parts, reads avatarUrl for the picture, and maps
     * each extract through toPhoneNumberSummaryFromBulk.
     */
    override fun toNewContactFromBulkRemote(remote: SearchContactsByPhoneNumbersQuery.Contact): Contact {
        return Contact(
            id = randomIdGeneratorService.nextInt(),

            fullName = remote.fullName,

            phoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            phoneNumberAsId = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            picture = remote.avatarUrl,

            integrations = remote.extracts.map {
                toPhoneNumberSummaryFromBulk(it)
            },

            createdAt = null,
            updatedAt = null,
            isRecent = false
        )
    }

    /**
     * When an external-number fragment is present it wins, and the phone contact is not looked at.
     */
    override fun toExternalResult(remote: PhoneContactResolverFragment.Entity): ContactData {
        val externalContact = remote.externalNumberFragment

        if (externalContact != null) {
            return toExternalContact(externalContact)
        }

        // Reached only when there is no external fragment. A missing phone contact then means the
        // entity is neither kind, and the call throws.
        val contact = remote.onPhoneContact ?: throw IllegalArgumentException("Unknown external type")

        // Unlike the other mappers, phoneNumberAsId here passes the plus-prefixed number through
        // formatForDialing with a null second argument.
        return Contact(
            id = randomIdGeneratorService.nextInt(),

            fullName = contact.fullName,

            phoneNumber = phoneNumberGateway.formatInternational(
                contact.mainPhoneNumber
            ),

            phoneNumberAsId = phoneNumberGateway.formatForDialing(
                contact.mainPhoneNumber.ensurePlusPrefix(),
                null
            ),

            secondaryPhoneNumbers = contact.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = contact.emails,

            information = contact.note,

            companyName = contact.companyName,
            picture = contact.avatarUrl,

            integrations = contact.extracts.map {
                toPhoneNumberSummary(it)
            },

            createdAt = null,
            updatedAt = null,
            isRecent = false
        )
    }

    /**
     * Matches the bulk mapper except that extracts go through toPhoneNumberSummaryFromDetail.
     */
    override fun toContactFromRemoteDetail(remote: SearchContactsQuery.Item): Contact {
        return Contact(
            id = randomIdGeneratorService.nextInt(),

            fullName = remote.fullName,

            phoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            phoneNumberAsId = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            picture = remote.avatarUrl,

            integrations = remote.extracts.map {
                toPhoneNumberSummaryFromDetail(it)
            },

            createdAt = null,
            updatedAt = null,
            isRecent = false
        )
    }

    /**
     * Only the source and the raw phone number come across. The id is a new random int, not a
     * value from the fragment.
     */
    override fun toExternalContact(remote: ExternalNumberFragment): ExternalContact {
        return ExternalContact(
            id = randomIdGeneratorService.nextInt(),

            source = remote.source.toExternalSource(),

            phoneNumber = remote.phoneNumber
        )
    }

    /**
     * endpointId takes externalID here, while the bulk and detail variants use ID. The logo URL
     * and capitalized source name stay null when the remote field is null.
     */
    fun toPhoneNumberSummary(remote: PhoneContactResolverFragment.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.externalID,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppID,

            externalId = remote.externalID
        )
    }

    /**
     * Maps a bulk-search extract, with endpointId from the extract's ID and externalId from its
     * externalID.
     */
    fun toPhoneNumberSummaryFromBulk(remote: SearchContactsByPhoneNumbersQuery.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.ID,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppID,

            externalId = remote.externalID
        )
    }

    fun toPhoneNumberSummaryFromDetail(remote: SearchContactsQuery.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.ID,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppID,

            externalId = remote.externalID
        )
    }

    /**
     * The two named sources map one to one. A null receiver or any other enum value falls to
     * UNKNOWN, so an unlisted server value still maps.
     */
    fun ExternalNumberSource?.toExternalSource(): ExternalContact.Source {
        return when (this) {
            ExternalNumberSource.INTERCOM -> ExternalContact.Source.INTERCOM
            ExternalNumberSource.ANONYMOUS -> ExternalContact.Source.ANONYMOUS
            else -> ExternalContact.Source.UNKNOWN
        }
    }

    /**
     * The main number is checked before the id, so a form missing both reports the phone number
     * error. The three optional fields are wrapped in Optional.present even when null, so the
     * input carries them as explicit values rather than absent ones.
     */
    override fun toExistingContactRemote(entity: ContactExtract): ExistingContactEntity {
        val mainPhoneNumber = entity.editableMainPhoneNumber
            ?: throw IllegalArgumentException("The phone number of a contact cannot be null")
        val contactId = entity.id
            ?: throw IllegalArgumentException("The Contact ID of an existing contact cannot be null")

        return ExistingContactEntity(
            contactId = contactId,

            firstName = entity.firstName,
            lastName = entity.lastName,
            mainPhoneNumber = formatPhoneNumber(mainPhoneNumber),
            companyName = Optional.present(entity.companyName),
            pictureUrl = Optional.present(entity.pictureUrl),
            information = Optional.present(entity.information),
            secondaryPhoneNumbers = entity.secondaryPhoneNumbers.map { input ->
                formatPhoneNumber(input)
            },
            emails = entity.emails
        )
    }

    /**
     * Same as toExistingContactRemote without the contact id, so only a missing editable main
     * number throws.
     */
    override fun toNewUserRemote(entity: ContactExtract): GarrotiaExtractInput {
        val mainPhoneNumber = entity.editableMainPhoneNumber
            ?: throw IllegalArgumentException("The phone number of a new user cannot be null")

        return GarrotiaExtractInput(
            firstName = entity.firstName,
            lastName = entity.lastName,
            mainPhoneNumber = formatPhoneNumber(mainPhoneNumber),
            companyName = Optional.present(entity.companyName),
            pictureUrl = Optional.present(entity.pictureUrl),
            information = Optional.present(entity.information),
            secondaryPhoneNumbers = entity.secondaryPhoneNumbers.map { input ->
                formatPhoneNumber(input)
            },
            emails = entity.emails,
        )
    }

    /**
     * Converts the number to E.164 using the stored country code (empty when unknown). If the
     * conversion fails, the number is sent as typed.
     */
    fun formatPhoneNumber(phoneNumber: PhoneInput): String {
        return phoneNumberGateway
            .formatToE164(phoneNumber.phoneNumber, phoneNumber.countryCode)
            .getOrDefault(phoneNumber.phoneNumber)
    }
}
