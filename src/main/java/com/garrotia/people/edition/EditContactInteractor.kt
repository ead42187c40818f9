/*
 * Supports a contact form end to end: loading a new, pre-filled or stored contact, checking and
 * normalizing what the user typed, detecting another contact that already owns the main phone
 * number, and saving by create, update or merge. One class serves all the form's use-case
 * interfaces, backed by the user and contact repositories and a phone-number gateway. A typical
 * pass is getContact, then validate(contact), then submit with the ValidContact payload or merge
 * with the DuplicateContact's existing contact. Save paths log API errors and return null, and
 * send an analytics event only on success. No mutable state is kept; each call works from its
 * arguments and repository results.
 */
package com.garrotia.people.edition

import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.core.extensions.requireCurrentUserOrFailure
import java.util.regex.Pattern
import unnamed.ApiResult
import unnamed.Contact
import unnamed.ContactExtract
import unnamed.ContactFormValidationUseCase
import unnamed.ContactNameResolver
import unnamed.ContactRepository
import unnamed.EventTracker2
import unnamed.Logger2
import unnamed.PhoneInput
import unnamed.PhoneNumberAvailabilityValidationUseCase
import unnamed.PhoneNumberFormatter
import unnamed.PhoneNumberNormalizer
import unnamed.PhoneNumberUtils
import unnamed.UserRepository
import unnamed.getOrDefault
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * Holds no state of its own, so one instance can serve the form through any of its interfaces.
 */
internal class EditContactInteractor(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val analyticsGateway: EventTracker2,
    private val logger: Logger2
) : ContactEditionUseCase,
    ContactFormValidationUseCase,
    ContactLoader,
    PhoneNumberAvailabilityValidationUseCase,
    ContactNameResolver,
    PhoneNumberFormatter,
    PhoneNumberNormalizer {

    /**
     * A null garrotiaId means creation. Returns the saved contact's phoneNumberAsId, or null after
     * logging an API error.
     */
    override suspend fun submit(validContact: ContactExtract): String? =
        validContact
            .garrotiaId
            .let { if (it != null) editContact(it, validContact) else createContact(validContact) }

    /**
     * Same create-or-update split as submitContact, keyed on garrotiaId.
     */
    override suspend fun merge(contact: ContactExtract, existingContact: Contact): String? =
        contact
            .garrotiaId
            .let {
                if (it != null) mergeContactsForUpdate(garrotiaId = it, contact, existingContact)
                else mergeContactsForCreation(contact, existingContact)
            }

    /**
     * Returns the contact that owns phoneNumberToCheck, unless that contact is the one whose main
     * number is mainPhoneNumber. An API error also yields null, so a failed lookup reads as
     * "available".
     */
    override suspend fun checkAvailability(
        phoneNumberToCheck: String,
        mainPhoneNumber: String?
    ): Contact? = fetchContactWithPhoneNumber(phoneNumberToCheck, mainPhoneNumber)

    /**
     * Relies on ContactExtract equality, so an untouched form compares equal and cannot be
     * submitted.
     */
    override suspend fun canSubmit(initialContact: ContactExtract, updatedContact: ContactExtract): Boolean =
        initialContact != updatedContact

    /**
     * True when the main number is non-blank and at least one of first name, last name or company
     * is non-blank after trimming. Example: number "555 0100", both names blank, company "Acme"
     * gives true; the same with company "  " gives false.
     */
    override suspend fun validate(initialContact: ContactExtract, updatedContact: ContactExtract): Boolean =
        (updatedContact.editableMainPhoneNumber?.phoneNumber?.trim().isNullOrEmpty()
                || (updatedContact.firstName.trim().isEmpty()
                && updatedContact.lastName.trim().isEmpty()
                && updatedContact.companyName?.trim().isNullOrEmpty())).not()

    /**
     * Blank input, or input the gateway says lacks a phone-number format, returns null without
     * calling getValidPhoneNumber; a failed result from that call is null too.
     */
    override suspend fun formatPhoneNumber(phoneNumber: String): String? =
        if (phoneNumber.isNotBlank() && phoneNumberGateway.hasPhoneNumberFormat(phoneNumber)) {
            phoneNumberGateway.getValidPhoneNumber(phoneNumber).getOrNull()
        } else {
            null
        }

    /**
     * Phone numbers are normalized first, so the duplicate lookup and the ValidContact payload use
     * the formatted numbers. Names are trimmed only in the ValidContact result.
     */
    override suspend fun validate(contact: ContactExtract): ContactEditionUseCase.ValidationResult {
        val wrongEmails = filterInvalidEmails(contact.emails)
        val (formattedContact, wrongPhoneNumbers) = formatPhoneNumbersAndGetInvalids(contact)
        // The lookup runs even when emails or phones are invalid, although its result is used only
        // when both lists are empty.
        val potentialExistingContact =
            formattedContact.editableMainPhoneNumber?.phoneNumber?.let {
                fetchContactWithPhoneNumber(it, formattedContact.initialMainPhoneNumber?.phoneNumber)
            }
        return when {
            wrongEmails.isNotEmpty() && wrongPhoneNumbers.isNotEmpty() -> ContactEditionUseCase.InvalidEmailsAndPhones(
                wrongEmails,
                wrongPhoneNumbers
            )
            wrongEmails.isNotEmpty() -> ContactEditionUseCase.InvalidEmails(wrongEmails)
            wrongPhoneNumbers.isNotEmpty() -> ContactEditionUseCase.InvalidPhoneNumbers(wrongPhoneNumbers)
            potentialExistingContact != null -> ContactEditionUseCase.DuplicateContact(potentialExistingContact)
            else -> ContactEditionUseCase.ValidContact(
                formattedContact.copy(
                    firstName = formattedContact.firstName.trim(),
                    lastName = formattedContact.lastName.trim(),
                    companyName = formattedContact.companyName?.trim()
                )
            )
        }
    }

    /**
     * The id "-1" means a new contact: with a pre-filled number it is built around that number,
     * otherwise it starts empty with the user's default country.
     */
    override suspend fun getContact(garrotiaId: String, preFilledPhoneNumber: String?): ContactLoader.LoadResult =
        when {
            garrotiaId == "-1" && preFilledPhoneNumber != null ->
                buildPreFilledContact(preFilledPhoneNumber)
            garrotiaId == "-1" && preFilledPhoneNumber == null ->
                ContactLoader.Loaded(newEmptyContact(), getDefaultCountryCode())
            else -> when (val apiResult = contactRepository.getContactExtract(garrotiaId)) {
                is ApiResult.ApiSuccess -> ContactLoader.Loaded(apiResult.value, getDefaultCountryCode())
                is ApiResult.ApiError -> {
                    // The error is logged, then a second failure exception is built from the same
                    // result for LoadFailed.
                    logger.logThrowable(apiResult.toFailureException())
                    ContactLoader.LoadFailed(apiResult.toFailureException())
                }
            }
        }

    /**
     * Blank input returns null without calling the gateway.
     */
    override suspend fun normalizePhoneNumber(countryCode: String, phoneNumber: String): String? =
        if (phoneNumber.isNotBlank()) {
            phoneNumberGateway.formatNationalNumber(countryCode, phoneNumber)
        } else {
            null
        }

    /**
     * Public so callers outside this class can log through the same logger.
     */
    fun logError(error: Throwable) = logger.logThrowable(error)

    /**
     * Put the pre-filled phone number in the editableMainPhoneNumber, with its detected country code or the default one
     */
    private fun buildPreFilledContact(preFilledPhoneNumber: String): ContactLoader.LoadResult {
        // Dialable characters are kept only for country detection; the stored phoneNumber stays
        // the raw pre-filled text.
        val usableNumber = preFilledPhoneNumber.keepDialableChars()
        // Falls back to "us" here, not to the user's default country used elsewhere.
        val countryCode = phoneNumberGateway.getValidPhoneNumber(usableNumber).getOrDefault("us")

        return ContactLoader.Loaded(
            contact = newEmptyContact().copy(
                editableMainPhoneNumber = PhoneInput(
                    phoneNumber = preFilledPhoneNumber,
                    countryCode = countryCode,
                ),
            ),
            defaultCountryCode = countryCode
        )
    }

    /**
     * Uses the same "-1" literal that getContact treats as a new contact.
     */
    private fun newEmptyContact() = ContactExtract(
        "-1", null, "", "", null, null, null, null, emptyList(), emptyList(), null
    )

    private fun trackContactCreated() {
        analyticsGateway.trackContactCreated()
    }

    private fun trackContactEdited() {
        analyticsGateway.trackContactEdited()
    }

    /**
     * On success the id comes from the created contact the API returns.
     */
    private suspend fun createContact(validContact: ContactExtract): String? = when (
        val apiResult = contactRepository.createContact(validContact)
    ) {
        is ApiResult.ApiSuccess -> {
            trackContactCreated()
            apiResult.value.phoneNumberAsId
        }
        is ApiResult.ApiError -> {
            logError(apiResult.error)
            null
        }
    }

    /**
     * Counted as a contact creation, and returns the existing contact's phoneNumberAsId, not a
     * value from the API response.
     */
    private suspend fun mergeContactsForCreation(contact: ContactExtract, existingContact: Contact): String? {
        return when (val result = contactRepository.mergeNewContactWithExistingOne(contact, existingContact)) {
            is ApiResult.ApiSuccess -> {
                trackContactCreated()
                existingContact.phoneNumberAsId
            }
            is ApiResult.ApiError -> {
                logError(result.error)
                null
            }
        }
    }

    private suspend fun mergeContactsForUpdate(garrotiaId: String, contact: ContactExtract, existingContact: Contact): String? {
        // requireNotNull throws IllegalArgumentException when the contact has no initial main
        // number, so this path applies only to contacts that were loaded with one.
        val formattedInitialNumber = phoneNumberGateway.formatInternational(
            requireNotNull(contact.initialMainPhoneNumber?.phoneNumber)
        )
        return when (
            val result = contactRepository.mergeTwoExistingContacts(
                garrotiaId = garrotiaId,
                contact,
                previousContactId = formattedInitialNumber,
                existingContact = existingContact
            )
        ) {
            is ApiResult.ApiSuccess -> {
                trackContactEdited()
                existingContact.phoneNumberAsId
            }
            is ApiResult.ApiError -> {
                logError(result.error)
                null
            }
        }
    }

    private suspend fun editContact(
        garrotiaId: String,
        validContact: ContactExtract
    ): String? {
        // Both numbers are required for an update; a missing one throws IllegalArgumentException
        // before any API call.
        val newPhoneNumber = validContact.editableMainPhoneNumber
            ?: throw IllegalArgumentException("The new phone number shouldn't be null")
        val initialPhoneNumber = validContact.initialMainPhoneNumber
            ?: throw IllegalArgumentException("The previous phone number shouldn't be null for an update")
        // A plain string comparison, so the same number written differently, such as "+1 555 0100"
        // versus "+15550100", counts as a change.
        val phoneNumberNeedsUpdate = initialPhoneNumber.phoneNumber != newPhoneNumber.phoneNumber
        val initialNumberInE164Format = phoneNumberGateway.formatInternational(initialPhoneNumber.phoneNumber)

        return when (
            val apiResult = contactRepository.updateContact(
                garrotiaId,
                validContact,
                isMainPhoneNumberChanged = phoneNumberNeedsUpdate,
                previousContactId = initialNumberInE164Format
            )
        ) {
            is ApiResult.ApiSuccess -> {
                trackContactEdited()
                apiResult.value.phoneNumberAsId
            }
            is ApiResult.ApiError -> {
                logError(apiResult.error)
                null
            }
        }
    }

    /**
     * Any API error yields null, the same as finding no other contact.
     */
    private suspend fun fetchContactWithPhoneNumber(
        phoneNumber: String,
        initialPhoneNumber: String?
    ): Contact? {
        return when (
            val apiResult = contactRepository.getContactWithPhoneNumber(phoneNumber)
        ) {
            is ApiResult.ApiSuccess -> {
                // A match whose id, in international form, equals the initial number in that form is
                // the contact being edited, so it is not reported as a duplicate.
                val existingContact = apiResult.value
                // filter out fetch result, if existingContact has the initial phone number
                if (initialPhoneNumber == null ||
                    phoneNumberGateway.formatInternational(existingContact.phoneNumberAsId) != phoneNumberGateway.formatInternational(initialPhoneNumber)
                ) {
                    existingContact
                } else {
                    null
                }
            }
            is ApiResult.ApiError -> null
        }
    }

    /**
     * Appends the raw number to wrongPhoneNumbers when E.164 formatting fails, and then keeps that
     * raw text in the returned input.
     */
    private fun normalizePhoneInput(
        phoneNumber: PhoneInput,
        defaultCountryCode: String,
        wrongPhoneNumbers: MutableList<String>,
    ): PhoneInput {
        // An explicit country code wins; otherwise the gateway's detection is used, falling back
        // to defaultCountryCode.
        val phoneCountryCode = phoneNumber.countryCode
            ?: phoneNumberGateway.getValidPhoneNumber(phoneNumber.phoneNumber)
                .getOrDefault(defaultCountryCode)

        val newPhoneNumber = phoneNumberGateway
            .formatToE164(phoneNumber.phoneNumber, phoneCountryCode)
            .also { result ->
                if (result is ApiResult.ApiError) {
                    wrongPhoneNumbers.add(phoneNumber.phoneNumber)
                }
            }
            .getOrDefault(phoneNumber.phoneNumber)

        return PhoneInput(
            phoneNumber = newPhoneNumber,
            countryCode = phoneCountryCode,
        )
    }

    /**
     * Returns a copy of the contact with normalized main and secondary numbers, plus every number
     * that failed formatting.
     */
    private suspend fun formatPhoneNumbersAndGetInvalids(contact: ContactExtract): Pair<ContactExtract, List<String>> {
        val defaultCountryCode = getDefaultCountryCode()
        val wrongPhoneNumbers = mutableListOf<String>()

        // A missing or blank main number is reported as an empty string, so validate returns an
        // invalid-phone result for it.
        if (contact.editableMainPhoneNumber?.phoneNumber.isNullOrBlank()) {
            wrongPhoneNumbers.add("")
        }

        // A blank but non-null main number is still passed on to formatting.
        val newMainPhoneNumber = contact.editableMainPhoneNumber?.let {
            normalizePhoneInput(it, defaultCountryCode, wrongPhoneNumbers)
        }

        // Secondary numbers go through the same normalization and share the same error list.
        val newSecondaryPhoneNumbers = contact.secondaryPhoneNumbers.map {
            normalizePhoneInput(it, defaultCountryCode, wrongPhoneNumbers)
        }

        val newContact = contact.copy(
            editableMainPhoneNumber = newMainPhoneNumber,
            secondaryPhoneNumbers = newSecondaryPhoneNumbers
        )

        return newContact to wrongPhoneNumbers
    }

    /**
     * Falls back to "us" when no current user can be obtained.
     */
    private suspend fun getDefaultCountryCode() =
        userRepository.requireCurrentUserOrFailure()
            .getOrNull()
            ?.defaultCountryIso
            ?: "us"

    /**
     * Public; collects every address the pattern rejects, keeping input order and duplicates. An
     * empty list gives an empty result.
     */
    fun filterInvalidEmails(emails: List<String>): List<String> {
        val wrongEmails = mutableListOf<String>()
        emails.forEach { email ->
            if (EMAIL_PATTERN.matcher(email).matches().not()) {
                wrongEmails.add(email)
            }
        }
        return wrongEmails
    }

    companion object {
        private val EMAIL_PATTERN: Pattern = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        )
    }
}
