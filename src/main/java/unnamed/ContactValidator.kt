package unnamed

/**
 * Maps the contact form's data to what it shows: the form, the warning of a number already used,
 * and each state of the save action.
 */
interface ContactValidator {
    fun mapToViewState(contact: ContactExtract?, defaultCountryCode: String): ContactModel
    fun mapToExistingNumberWarning(contact: Contact?): ExistingNumberWarningViewState
    fun enabledSaveButton(): ValidationResult
    fun disabledSaveButton(): ValidationResult
    fun duplicatePhoneNumbersSaveButton(): ValidationResult
    fun contactNotFoundSaveButton(): ValidationResult
    fun invalidFieldsSaveButton(emailsNotValid: List<String>, phoneNumbersNotValid: List<String>): ValidationResult
    fun invalidEmailsSaveButton(emailsNotValid: List<String>): ValidationResult
    fun invalidPhoneNumbersSaveButton(phoneNumbersNotValid: List<String>): ValidationResult
    fun noErrorsSaveButton(): ValidationResult
}
