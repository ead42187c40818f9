package unnamed

import com.garrotia.api.graphql.CreateContactMutation
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery
import com.garrotia.api.graphql.UpdateContactMutation
import com.garrotia.api.graphql.type.ExternalNumberSource
import com.garrotia.core.extensions.capitalizeFirstChar
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.contact.ExternalContact

/**
 * Maps between GraphQL contact payloads and local contact entities. Every Contact or
 * ExternalContact built here gets a fresh id from the generator, so mapping the same remote twice
 * gives two different ids.
 */
class PhoneNumberContactMapper(
    private val phoneNumberGateway: PhoneNumberUtils,
    private val randomIdGeneratorService: RandomIdGenerator
) : ContactRemoteMapper {

    override fun toEntityFromRemote(
        remote: GetContactExtractQuery.OnPhoneGarrotiaExtract
    ): ContactExtract {
        // Both initialId and garrotiaId take remote.id. The main number gets a "+" before its
        // country code is looked up, and a failed lookup leaves countryCode null instead of
        // throwing. The initial and editable main numbers are separate objects that start with the
        // same value.
        return ContactExtract(
            initialId = remote.id,

            companyName = remote.companyName,
            firstName = remote.firstName,
            lastName = remote.lastName,
            information = remote.note,
            pictureUrl = remote.avatar,

            initialMainPhoneNumber = PhoneInput(
                number = remote.mainPhoneNumber.ensurePlusPrefix(),
                countryCode = phoneNumberGateway.getCountryCode(remote.mainPhoneNumber.ensurePlusPrefix())
                    .getOrNull()
            ),

            editableMainPhoneNumber = PhoneInput(
                number = remote.mainPhoneNumber.ensurePlusPrefix(),
                countryCode = phoneNumberGateway.getCountryCode(remote.mainPhoneNumber.ensurePlusPrefix())
                    .getOrNull()
            ),

            initialSecondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                // Secondary numbers get the same "+" prefix and country code lookup as the main
                // number. An empty list maps to an empty list.
                PhoneInput(
                    number = it.ensurePlusPrefix(),
                    countryCode = phoneNumberGateway.getCountryCode(it.ensurePlusPrefix())
                        .getOrNull()
                )
            },

            initialEmails = remote.emails,

            garrotiaId = remote.id
        )
    }

    override fun toNewContactFromSummary(
        remote: CreateContactMutation.CreateContactOnPhoneGarrotiaExtract
    ): Contact {
        // fullName joins the first and last name with one space, so "Ada" and "Lee" give "Ada
        // Lee". initialMainPhoneNumber is the international format of the raw number, while
        // mainPhoneNumber only gains a "+" prefix. The contact starts with no integrations, no
        // call date and no sync id, and is not a favorite.
        return Contact(
            id = randomIdGeneratorService.generateId(),

            fullName = remote.firstName + " " + remote.lastName,

            initialMainPhoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            mainPhoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            pictureUrl = remote.avatar,

            integrations = listOf(),

            lastCallDate = null,
            syncId = null,
            isFavorite = false
        )
    }

    override fun toNewContactFromRemote(
        remote: UpdateContactMutation.UpdateContactOnPhoneGarrotiaExtract
    ): Contact {
        // This is the same mapping as toNewContactFromSummary, applied to the update mutation
        // result.
        return Contact(
            id = randomIdGeneratorService.generateId(),

            fullName = remote.firstName + " " + remote.lastName,

            initialMainPhoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            mainPhoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            pictureUrl = remote.avatar,

            integrations = listOf(),

            lastCallDate = null,
            syncId = null,
            isFavorite = false
        )
    }

    override fun toNewContactFromBulkRemote(remote: SearchContactsByPhoneNumbersQuery.Contact): Contact {
        // Unlike the create and update mappings, fullName comes straight from the remote and each
        // extract becomes an integration summary.
        return Contact(
            id = randomIdGeneratorService.generateId(),

            fullName = remote.fullName,

            initialMainPhoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            mainPhoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            pictureUrl = remote.avatarUrl,

            integrations = remote.extracts.map {
                toPhoneNumberSummaryFromBulk(it)
            },

            lastCallDate = null,
            syncId = null,
            isFavorite = false
        )
    }

    override fun toExternalResult(remote: PhoneContactResolverFragment.Item): ContactData {
        val externalContact = remote.externalContact

        // When both are present, the external contact wins and the plain contact is ignored.
        if (externalContact != null) {
            return toExternalContact(externalContact)
        }

        // A payload with neither an external contact nor a contact is rejected.
        val contact = remote.contact ?: throw IllegalArgumentException("Unknown external type")

        // Here the main number is also passed through formatE164, not just given a "+" prefix.
        return Contact(
            id = randomIdGeneratorService.generateId(),

            fullName = contact.fullName,

            initialMainPhoneNumber = phoneNumberGateway.formatInternational(
                contact.mainPhoneNumber
            ),

            mainPhoneNumber = phoneNumberGateway.formatForDialing(
                contact.mainPhoneNumber.ensurePlusPrefix(),
                null
            ),

            secondaryPhoneNumbers = contact.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = contact.emails,

            information = contact.note,

            companyName = contact.companyName,
            pictureUrl = contact.avatarUrl,

            integrations = contact.extracts.map {
                toPhoneNumberSummary(it)
            },

            lastCallDate = null,
            syncId = null,
            isFavorite = false
        )
    }

    override fun toContactFromRemoteDetail(remote: SearchContactsQuery.Item): Contact {
        return Contact(
            id = randomIdGeneratorService.generateId(),

            fullName = remote.fullName,

            initialMainPhoneNumber = phoneNumberGateway.formatInternational(
                remote.mainPhoneNumber
            ),
            mainPhoneNumber = remote.mainPhoneNumber.ensurePlusPrefix(),

            secondaryPhoneNumbers = remote.secondaryPhoneNumbers.map {
                it.ensurePlusPrefix()
            },

            emails = remote.emails,

            information = remote.note,

            companyName = remote.companyName,
            pictureUrl = remote.avatarUrl,

            integrations = remote.extracts.map {
                toPhoneNumberSummaryFromDetail(it)
            },

            lastCallDate = null,
            syncId = null,
            isFavorite = false
        )
    }

    override fun toExternalContact(remote: ExternalContactRemote): ExternalContact {
        return ExternalContact(
            id = randomIdGeneratorService.generateId(),

            source = remote.source.toExternalSource(),

            externalNumber = remote.externalNumber
        )
    }

    /**
     * endpointId takes externalId here, while the bulk and detail variants use the extract's own
     * id. A missing logo or app name gives null.
     */
    fun toPhoneNumberSummary(remote: PhoneContactResolverFragment.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.externalId,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppId,

            externalId = remote.externalId
        )
    }

    fun toPhoneNumberSummaryFromBulk(remote: SearchContactsByPhoneNumbersQuery.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.id,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppId,

            externalId = remote.externalId
        )
    }

    fun toPhoneNumberSummaryFromDetail(remote: SearchContactsQuery.Extract): PhoneNumberSummary {
        return PhoneNumberSummary(
            endpointId = remote.id,
            sourceLogoPictureUrl = remote.sourceAppLogo?.png,
            capitalizedSourceName = remote.sourceAppName?.capitalizeFirstChar(),
            externalLink = remote.externalLink,
            sourceId = remote.sourceId,
            sourceAppId = remote.sourceAppId,

            externalId = remote.externalId
        )
    }

    /**
     * A null source, or any value other than INTERCOM or ANONYMOUS, maps to UNKNOWN.
     */
    fun ExternalNumberSource?.toExternalSource(): ExternalContact.Source {
        return when (this) {
            ExternalNumberSource.INTERCOM -> ExternalContact.Source.INTERCOM
            ExternalNumberSource.ANONYMOUS -> ExternalContact.Source.ANONYMOUS
            else -> ExternalContact.Source.UNKNOWN
        }
    }

    override fun toExistingContactRemote(entity: ContactExtract): ExistingContactEntity {
        // An existing contact needs both an editable main number and an id. If either is null,
        // IllegalArgumentException is thrown before anything is built.
        val mainPhoneNumber = entity.editableMainPhoneNumber
            ?: throw IllegalArgumentException("The phone number of a contact cannot be null")
        val contactId = entity.id
            ?: throw IllegalArgumentException("The Contact ID of an existing contact cannot be null")

        // Optional text fields are wrapped with toStateHolder, and every phone number goes through
        // formatPhoneNumber.
        return ExistingContactEntity(
            contactId = contactId,

            firstName = entity.firstName,
            lastName = entity.lastName,
            mainPhoneNumber = formatPhoneNumber(mainPhoneNumber),
            companyName = entity.companyName.toStateHolder(),
            pictureUrl = entity.pictureUrl.toStateHolder(),
            information = entity.information.toStateHolder(),
            secondaryPhoneNumbers = entity.secondaryPhoneNumbers.map { input ->
                formatPhoneNumber(input)
            },
            emails = entity.emails
        )
    }

    override fun toNewUserRemote(entity: ContactExtract): GarrotiaExtractInput {
        // A new user needs an editable main number, but no id is checked.
        val mainPhoneNumber = entity.editableMainPhoneNumber
            ?: throw IllegalArgumentException("The phone number of a new user cannot be null")

        return GarrotiaExtractInput(
            firstName = entity.firstName,
            lastName = entity.lastName,
            mainPhoneNumber = formatPhoneNumber(mainPhoneNumber),
            companyName = entity.companyName.toStateHolder(),
            pictureUrl = entity.pictureUrl.toStateHolder(),
            information = entity.information.toStateHolder(),
            secondaryPhoneNumbers = entity.secondaryPhoneNumbers.map { input ->
                formatPhoneNumber(input)
            },
            emails = entity.emails,
        )
    }

    /**
     * Converts the number to E.164 using the stored country code, passing a null code as an empty
     * string. If the conversion fails, the number is sent as typed.
     */
    fun formatPhoneNumber(phoneNumber: PhoneInput): String {
        return phoneNumberGateway
            .getValidPhoneNumberToE164(phoneNumber.number, phoneNumber.countryCode.orEmpty())
            .getOrDefault(phoneNumber.number)
    }
}
