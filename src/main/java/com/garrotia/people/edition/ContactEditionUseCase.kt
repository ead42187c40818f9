package com.garrotia.people.edition

import unnamed.Contact
import unnamed.ContactExtract

/**
 * Checks the fields of an edited contact, then creates or updates it.
 */
interface ContactEditionUseCase {

    suspend fun validate(contact: ContactExtract): ValidationResult

    /**
     * Returns the saved contact's phoneNumberAsId, or null when saving failed.
     */
    suspend fun submit(validContact: ContactExtract): String?

    sealed class ValidationResult

    data class InvalidEmails(val emails: List<String>) : ValidationResult()

    data class InvalidPhoneNumbers(val phoneNumbers: List<String>) : ValidationResult()

    data class InvalidEmailsAndPhones(val emails: List<String>, val phoneNumbers: List<String>) : ValidationResult()

    data class DuplicateContact(val existingContact: Contact) : ValidationResult()

    data class ValidContact(val contact: ContactExtract) : ValidationResult()
}
