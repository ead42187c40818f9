/*
 * Produces the save-button validation states and the view states for a contact form. Each
 * save-button method returns a fixed ValidationResult that differs in its availability, limit and
 * rejection flags, an optional message resource, and whichever invalid emails or phone numbers are
 * passed in. mapToViewState turns a contact that may be null into a ContactModel with blank
 * defaults, and resolveCountryId supplies its flag drawables. mapToExistingNumberWarning builds
 * the existing-number warning state from a contact that may be null.
 */
package unnamed

import java.util.Locale

class ContactValidationMapper : ContactValidator {

    override fun contactNotFoundSaveButton(): ValidationResult = ValidationResult(
        isAvailable = true,
        isLimitReached = false,
        isRejected = false,
        messageId = R.string.global_anEnrichmentServiceError
    )

    /**
     * The button stays available but the limit is marked as reached, and no message resource is
     * set.
     */
    override fun duplicatePhoneNumbersSaveButton(): ValidationResult = ValidationResult(
        isAvailable = true,
        isLimitReached = true,
        isRejected = false
    )

    /**
     * This is the only result that is unavailable and rejected; isLimitReached and messageId keep
     * whatever defaults ValidationResult declares.
     */
    override fun disabledSaveButton(): ValidationResult = ValidationResult(
        isAvailable = false,
        isRejected = true
    )

    override fun enabledSaveButton(): ValidationResult = ValidationResult(
        isAvailable = true,
        isLimitReached = false,
        isRejected = false
    )

    override fun invalidEmailsSaveButton(emailsNotValid: List<String>): ValidationResult = ValidationResult(
        isAvailable = true,
        isRejected = false,
        messageId = R.string.addContact_validation_emailInvalid,
        emailNotValid = emailsNotValid
    )

    override fun invalidPhoneNumbersSaveButton(phoneNumbersNotValid: List<String>): ValidationResult = ValidationResult(
        isAvailable = true,
        isRejected = false,
        messageId = R.string.addContact_validation_phoneNumberInvalid,
        phoneNumberNotValid = phoneNumbersNotValid
    )

    override fun invalidFieldsSaveButton(
        emailsNotValid: List<String>,
        phoneNumbersNotValid: List<String>
    ): ValidationResult = ValidationResult(
        isAvailable = true,
        isRejected = false,
        messageId = R.string.addContact_validation_emailAndPhoneInvalid,
        emailNotValid = emailsNotValid,
        phoneNumberNotValid = phoneNumbersNotValid
    )

    override fun noErrorsSaveButton(): ValidationResult = ValidationResult(
        isAvailable = true,
        isRejected = false,
        messageId = R.string.presentation_message_someInputError
    )

    /**
     * A null contact yields id "-1", empty strings and lists, and a null main phone number. The
     * default country code is lowercased with Locale.ROOT before the lookup, so "FR" and "fr" pick
     * the same flag, and a code that is not found falls back to ic_flag_default.
     */
    override fun mapToViewState(contact: ContactExtract?, defaultCountryCode: String): ContactModel = ContactModel(
        id = contact?.id ?: "-1",
        firstName = contact?.firstName ?: "",
        lastName = contact?.lastName ?: "",
        companyName = contact?.companyName ?: "",
        mainPhoneNumber = contact?.editableMainPhoneNumber?.let {
            // Phone entries are built with no viewId, and their flag comes from resolveCountryId.
            PhoneNumberViewState(
                viewId = null,
                formattedPhoneNumber = it.phoneNumber,
                flag = resolveCountryId(it.countryCode),
                countryCode = it.countryCode
            )
        },
        secondaryPhoneNumbers = contact?.secondaryPhoneNumbers?.map {
            PhoneNumberViewState(
                viewId = null,
                formattedPhoneNumber = it.phoneNumber,
                flag = resolveCountryId(it.countryCode),
                countryCode = it.countryCode
            )
        } ?: listOf<PhoneNumberViewState>(),
        emails = contact?.emails ?: listOf<String>(),
        information = contact?.information,
        defaultCountryCode = defaultCountryCode.lowercase(Locale.ROOT),
        defaultCountryFlag = CountryCodes.countryCodes[defaultCountryCode.lowercase(Locale.ROOT)] ?: R.drawable.ic_flag_default,
    )

    /**
     * A non-null contact always sets isActive. A null contact gives a state with no
     * existing contact.
     */
    override fun mapToExistingNumberWarning(contact: Contact?): ExistingNumberWarningViewState = if (contact != null) {
        val avatarString = contact.avatar
        val fullName = contact.name
        // Examples: an empty name with avatar "AB" gives title "AB" and no description; name "Ann"
        // with avatar "AB" gives title "Ann" and description "AB"; a null name with a null avatar
        // gives title "".
        val title = if (fullName.isNullOrBlank() && avatarString != null) {
            avatarString
        } else {
            fullName ?: ""
        }
        val description = if (!fullName.isNullOrBlank()) avatarString else null

        ExistingNumberWarningViewState(
            isActive = true,
            isOpened = true,
            contactInfo = ExistingContactViewState(
                contactTitle = title,
                contactDescription = description,
                contactAvatar = contact.avatar,
                phoneNumberAsId = contact.phoneNumberAsId,
                garrotiaId = null
            )
        )
    } else {
        ExistingNumberWarningViewState(
            isActive = false,
            isOpened = false,
            contactInfo = null
        )
    }

    /**
     * The code is lowercased with Locale.ROOT before the lookup. A null code, or one missing from
     * CountryCodes.countryCodes, falls back to ic_flag_default.
     */
    fun resolveCountryId(countryCode: String?): Int {
        return countryCode?.lowercase(Locale.ROOT)?.let {
            CountryCodes.countryCodes[it]
        } ?: R.drawable.ic_flag_default
    }
}
