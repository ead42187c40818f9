/*
 * Drives a contact creation or edition form: it loads a contact, keeps an initial copy and a
 * working copy, and re-validates the working copy after every field change. onViewReady must load
 * the contact first, because setupContactForm fills the lateinit fields that every edit handler
 * reads. Each edit replaces updatedContact with a copy and calls validateAndUpdateFields, which
 * pushes a fresh viewState and save-button state. onSubmitContact cleans the phone list, validates
 * it, and then either shows errors or a duplicate-contact warning, or submits and leaves through
 * the router. A contactId equal to PEEKED_ID selects the creation flow on success; any other id
 * selects the edition flow.
 */
package com.garrotia.people.edition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.extensions.zip
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallActionListener
import unnamed.Contact
import unnamed.ContactCreationDelegate
import unnamed.ContactExtract
import unnamed.ContactFormValidationUseCase
import unnamed.ContactModel
import unnamed.ContactNameResolver
import unnamed.ContactValidator
import unnamed.CountryCodeListener
import unnamed.DeviceInfoStore
import unnamed.EmailAdded
import unnamed.EmailRemoved
import unnamed.EmailUpdate
import unnamed.EmailUpdated
import unnamed.ExistingNumberWarningViewState
import unnamed.FromScreenListener
import unnamed.LineSelectionListener
import unnamed.PhoneAdded
import unnamed.PhoneInput
import unnamed.PhoneNumberAvailabilityValidationUseCase
import unnamed.PhoneNumberFormatter
import unnamed.PhoneNumberNormalizer
import unnamed.PhoneRemoved
import unnamed.PhoneUpdate
import unnamed.ProfileNameSetter
import unnamed.Reloadable
import unnamed.ValidationResult

/**
 * Implements the country, name and call listener interfaces so the router can call back into it
 * once it is registered as a delegate in init.
 */
class EditContactViewModel(
    private val dispatchers: DeviceInfoStore,
    private val viewStateMapper: ContactValidator,
    private val router: IRouter,
    private val computeCountryCodeUseCase: PhoneNumberFormatter,
    private val changeCountryCodeUseCase: PhoneNumberNormalizer,
    private val getContactUseCase: ContactLoader,
    private val contactFormValidationUseCase: ContactFormValidationUseCase,
    private val submitContactUseCase: ContactEditionUseCase,
    private val phoneNumberAvailabilityValidationUseCase: PhoneNumberAvailabilityValidationUseCase,
    private val trackContactDetailsOpenedUseCase: FromScreenListener,
    private val mergeContactsUseCase: ContactNameResolver,
) : ViewModel(), CountryCodeListener, ProfileNameSetter, CallActionListener {

    /**
     * Baseline from the loader; validation compares it with updatedContact, and its main number is
     * the reference for availability checks.
     */
    lateinit var initialContact: ContactExtract
    /**
     * Working copy of the form, replaced through copy() on every edit.
     */
    lateinit var updatedContact: ContactExtract
    /**
     * Country code given to newly added secondary phones and used as the last fallback for the
     * main phone.
     */
    lateinit var defaultCountryCode: String
    /**
     * Index 0 is the main phone field; index n >= 1 is secondary phone n - 1.
     */
    var selectedFieldIndex: Int? = null
    /**
     * Number captured when a flag is clicked, so the country picker's result can be applied to it
     * later.
     */
    var phoneNumber: String? = null
    /**
     * Set only by onExistingContactFound; onMergeContactConfirmed must not run before that.
     */
    lateinit var existingContact: Contact
    private var contactId: String = PEEKED_ID
    /**
     * No replay, one extra buffer slot and DROP_OLDEST, so emit never suspends; values emitted
     * while nothing collects are lost. It carries ValidationResult.messageId values.
     */
    private val fieldIndexChannel = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)
    val fieldIndexFlow: SharedFlow<Int> = fieldIndexChannel
    private val mutableViewState = MutableStateFlow<ContactModel?>(null)
    val viewState: StateFlow<ContactModel?> = mutableViewState
    /**
     * Only emitSaveButtonState writes this.
     */
    val saveButtonViewState = MutableLiveData<ValidationResult>()
    val viewReadyEvent = SingleLiveEvent<Boolean>()
    val validationResultEvent = SingleLiveEvent<Boolean>()
    val canShowForm: MutableLiveData<Boolean> = Pair(viewReadyEvent, validationResultEvent).zip()
    /**
     * Set to true when a duplicate contact is found, either on submit or through
     * onExistingContactFound.
     */
    val existingContactEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds the existing-number warning; onRetry and onDismiss only toggle its isOpened flag.
     */
    val contactFormViewState = SingleLiveEvent<ExistingNumberWarningViewState>()

    init {
        // Paired with removeDelegate in onCleared so the router drops this instance when the
        // ViewModel ends.
        router.addDelegate(this)
    }

    /**
     * PhoneRemoved with an index outside the list throws IndexOutOfBoundsException; PhoneAdded
     * appends an empty number in the default country.
     */
    override fun onSecondaryPhoneNumbersUpdate(update: PhoneUpdate) {
        val phoneNumbers = updatedContact.secondaryPhoneNumbers.toMutableList()
        when (update) {
            is PhoneRemoved -> phoneNumbers.removeAt(update.index)
            is PhoneAdded -> phoneNumbers.add(PhoneInput("", defaultCountryCode))
        }
        updatedContact = updatedContact.copy(secondaryPhoneNumbers = phoneNumbers)
        validateAndUpdateFields()
    }

    /**
     * EmailAdded appends an empty entry that the user fills in later through EmailUpdated at the
     * same index.
     */
    fun onEmailUpdate(update: EmailUpdate) {
        val emails = updatedContact.emails.toMutableList()
        when (update) {
            is EmailAdded -> emails.add("")
            is EmailRemoved -> emails.removeAt(update.index)
            is EmailUpdated -> emails[update.index] = update.email
        }
        updatedContact = updatedContact.copy(emails = emails)
        validateAndUpdateFields()
    }

    override fun onRetry() {
        // If no warning state was ever set, value is null and null is written back.
        contactFormViewState.setValue(contactFormViewState.value?.copy(isOpened = true))
    }

    override fun onDismiss() {
        contactFormViewState.setValue(contactFormViewState.value?.copy(isOpened = false))
    }

    /**
     * Needs a non-null garrotiaId to open the edition screen for that id. Without one, it reports
     * the current destination (empty when null) as exited and then opens the details screen by
     * phone number.
     */
    override fun onEditExistingContactClicked(phoneNumberAsId: String, garrotiaId: String?) {
        viewModelScope.launch(dispatchers.main) {
            if (garrotiaId != null) {
                router.navigateTo(
                    destination = "/contact-edition",
                    extras = mapOf("EXTRA_CONTACT_ID" to garrotiaId)
                )
            } else {
                trackContactDetailsOpenedUseCase.onScreenExited(router.getCurrentDestination().orEmpty())

                router.navigateTo(
                    destination = "/contact-details",
                    extras = mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId),
                    flags = 8
                )
            }
        }
    }

    /**
     * Stores the field and its number before navigating, because onCountrySelected runs after the
     * picker returns and needs both.
     */
    override fun onCountryFlagClicked(viewId: Int, phoneNumber: String) {
        viewModelScope.launch(dispatchers.main) {
            selectedFieldIndex = viewId
            this@EditContactViewModel.phoneNumber = phoneNumber
            router.navigateTo("/select-country")
        }
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    override fun onCountrySelected(countryIsoCode: String) {
        viewModelScope.launch(dispatchers.main) {
            // With no earlier flag click, phoneNumber is null and the selection is ignored.
            val formattedPhoneNumber = phoneNumber ?: return@launch
            val newFormat =
                changeCountryCodeUseCase.normalizePhoneNumber(countryIsoCode, formattedPhoneNumber)
            // The number is re-normalized for the new country only when a target field is known.
            selectedFieldIndex?.also {
                updatePhoneNumberField(
                    fieldIndex = it,
                    phoneNumber = newFormat,
                    countryCode = countryIsoCode
                )
            }
        }
    }

    override fun setCompanyName(companyName: String) {
        updatedContact = updatedContact.copy(
            companyName = companyName
        )
        validateAndUpdateFields()
    }

    override fun setFirstName(firstName: String) {
        updatedContact = updatedContact.copy(
            firstName = firstName
        )
        validateAndUpdateFields()
    }

    override fun setLastName(lastName: String) {
        updatedContact = updatedContact.copy(
            lastName = lastName
        )
        validateAndUpdateFields()
    }

    /**
     * Derives the country code from the typed text, so the field's code follows what was typed. It
     * updates selectedFieldIndex but not phoneNumber, so a later country pick still uses the
     * number from the last flag click.
     */
    override fun onPhoneNumberTyped(phoneNumber: String, inputId: Int) {
        viewModelScope.launch(dispatchers.main) {
            selectedFieldIndex = inputId
            val countryCode = computeCountryCodeUseCase.formatPhoneNumber(phoneNumber)
            updatePhoneNumberField(
                fieldIndex = inputId,
                phoneNumber = phoneNumber,
                countryCode = countryCode
            )
        }
    }

    /**
     * The check is made against the initial main number, which is null for a contact without one.
     * The result becomes the warning shown through contactFormViewState.
     */
    override fun onMainPhoneNumberLoseFocus(phoneNumber: String) {
        viewModelScope.launch(dispatchers.main) {
            val result =
                phoneNumberAvailabilityValidationUseCase.checkAvailability(
                    phoneNumberToCheck = phoneNumber,
                    mainPhoneNumber = initialContact.initialMainPhoneNumber?.phoneNumber
                )
            updateViewState(viewStateMapper.mapToExistingNumberWarning(result))
        }
    }

    /**
     * Closes the form and its back-stack entry, tells the creation delegate and reloadable
     * screens, then opens details for the new id.
     */
    private fun onContactCreationSucceed(phoneNumberAsId: String) {
        router.navigateUp()
        router.popBackStack()
        router.callViewDelegateByType<ContactCreationDelegate> { displayContactSubmissionSucceed(phoneNumberAsId) }
        router.callViewDelegateByType<Reloadable> { reload() }
        router.navigateTo(
            destination = "/contact-details",
            extras = mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId),
        )
    }

    /**
     * A null merge result means the contact could not be resolved, and it is shown as the
     * contact-not-found save-button state.
     */
    fun onMergeContactConfirmed(): Job {
        return viewModelScope.launch(dispatchers.main) {
            val mergedPhoneNumberAsId =
                mergeContactsUseCase.merge(updatedContact, existingContact)

            if (mergedPhoneNumberAsId != null) {
                if (contactId == PEEKED_ID) {
                    onContactCreationSucceed(mergedPhoneNumberAsId)
                } else {
                    onContactEditionSucceed(mergedPhoneNumberAsId)
                }
            } else {
                emitContactNotFoundState()
            }
        }
    }

    /**
     * Unlike creation, it does not open details; it reloads and tells the line-selection listener
     * which id changed.
     */
    private fun onContactEditionSucceed(phoneNumberAsId: String) {
        router.navigateUp()
        router.popBackStack()
        router.callViewDelegateByType<Reloadable> { reload() }
        router.callViewDelegateByType<LineSelectionListener> { onContactChanged(phoneNumberAsId) }
    }

    fun onExistingContactFound(contact: Contact) {
        existingContact = contact
        existingContactEvent.value = true
    }

    fun onViewReady(
        extraContactId: String,
        preFilledPhoneNumber: String?
    ): Job {
        // When viewState already holds a form, as when the view is recreated on a surviving
        // ViewModel, loading is skipped and only readiness is signalled.
        return viewModelScope.launch(dispatchers.main) {
            contactId = extraContactId
            if (viewState.value != null) {
                viewReadyEvent.value = true
                return@launch
            }

            // On LoadFailed the lateinit contacts stay unset while viewReadyEvent still fires.
            when (val contact = getContactUseCase.getContact(contactId, preFilledPhoneNumber)) {
                is ContactLoader.Loaded -> setupContactForm(contact.contact, contact.defaultCountryCode)
                is ContactLoader.LoadFailed -> emitSaveButtonWithNoErrors()
            }
            viewReadyEvent.value = true
        }
    }

    private fun setupContactForm(contact: ContactExtract, defaultCountryCode: String) {
        initialContact = contact
        updatedContact = contact
        this.defaultCountryCode = defaultCountryCode
        // The first form state is emitted on the io dispatcher. Later rebuilds come from
        // validateAndUpdateFields on the main dispatcher.
        viewModelScope.launch(dispatchers.io) {
            mutableViewState.emit(viewStateMapper.mapToViewState(contact, defaultCountryCode))
        }
    }

    fun updateNotes(note: String) {
        updatedContact = updatedContact.copy(information = note)
        validateAndUpdateFields()
    }

    private fun updatePhoneNumberField(
        fieldIndex: Int,
        phoneNumber: String?,
        countryCode: String?
    ) {
        // fieldIndex == 0 -> main phone number field
        if (fieldIndex == 0) {
            // Country code fallback: the given code, then the current main phone's code, then
            // defaultCountryCode.
            updateMainPhoneNumber(
                PhoneInput(
                    phoneNumber.orEmpty(),
                    countryCode ?: updatedContact.editableMainPhoneNumber?.countryCode
                    ?: this.defaultCountryCode
                )
            )
            return
        }

        //offset index to match the correct secondary phone number
        val size = fieldIndex - 1

        // Rebuilds the list, replacing only the item at fieldIndex - 1. For example, fieldIndex 2
        // replaces secondary item 1. An index past the end leaves the list unchanged, but it is
        // still re-validated.
        updatedContact.secondaryPhoneNumbers.mapIndexed { index, phoneInput ->
            if (index != size) return@mapIndexed phoneInput

            PhoneInput(
                phoneNumber.orEmpty(),
                countryCode ?: phoneInput.countryCode
            )
        }.also(::updatePhoneNumbers)
    }

    fun updatePhoneNumbers(phoneNumbers: List<PhoneInput>) {
        updatedContact = updatedContact.copy(
            secondaryPhoneNumbers = phoneNumbers
        )
        validateAndUpdateFields()
    }

    fun updateMainPhoneNumber(mainPhoneNumbers: PhoneInput) {
        updatedContact = updatedContact.copy(
            editableMainPhoneNumber = mainPhoneNumbers
        )
        validateAndUpdateFields()
    }

    /**
     * Each call launches its own coroutine and returns a Job that callers ignore. It rebuilds the
     * view from updatedContact, sets the save button from validate(), then publishes canSubmit()
     * as validationResultEvent.
     */
    private fun validateAndUpdateFields() = viewModelScope.launch(dispatchers.main) {
        mutableViewState.emit(viewStateMapper.mapToViewState(
            contact = updatedContact,
            defaultCountryCode = defaultCountryCode
        ))

        val emailValidationResult =
            contactFormValidationUseCase.validate(initialContact, updatedContact)

        if (emailValidationResult) {
            emitSaveButtonState(viewStateMapper.enabledSaveButton())
        } else {
            emitSaveButtonState(viewStateMapper.disabledSaveButton())
        }
        validationResultEvent.value = contactFormValidationUseCase.canSubmit(initialContact, updatedContact)
    }

    fun onSubmitContact() = viewModelScope.launch(dispatchers.main) {
        // distinctBy keeps the first input of each number. Blanks and copies of the main number
        // are then dropped. Example: secondaries "123", "123", "", "456" with main "456" become
        // just "123".
        val uniqueSecondaryPhones =
            updatedContact.secondaryPhoneNumbers.distinctBy { it.phoneNumber }
        val secondaryPhoneNumbersAndMain =
            uniqueSecondaryPhones.filterNot { it.phoneNumber.isBlank() || it.phoneNumber == updatedContact.editableMainPhoneNumber?.phoneNumber }

        // Only this cleaned copy is validated and submitted; updatedContact itself keeps the
        // uncleaned list.
        val contact = updatedContact.copy(
            secondaryPhoneNumbers = secondaryPhoneNumbersAndMain
        )

        // Each invalid case only changes the save button. DuplicateContact shows the warning and
        // stores the existing contact for a merge. ValidContact sets the duplicate-phone-numbers
        // save-button state and then submits.
        when (val result = submitContactUseCase.validate(contact)) {
            is ContactEditionUseCase.InvalidEmails ->
                emitInvalidEmailsState(result.emails)
            is ContactEditionUseCase.InvalidPhoneNumbers ->
                emitInvalidPhoneNumbersState(result.phoneNumbers)
            is ContactEditionUseCase.InvalidEmailsAndPhones ->
                emitInvalidFieldsState(result.emails, result.phoneNumbers)
            is ContactEditionUseCase.DuplicateContact -> {
                updateViewState(
                    viewStateMapper.mapToExistingNumberWarning(result.existingContact)
                )
                onExistingContactFound(result.existingContact)
            }
            is ContactEditionUseCase.ValidContact -> {
                emitDuplicatePhoneNumbersState()
                submitContact(contact)
            }
        }
    }

    /**
     * The parameter shadows the property, so the cleaned copy from onSubmitContact is what gets
     * sent. A null id means the contact was not found; otherwise the id drives the creation or
     * edition exit.
     */
    private suspend fun submitContact(updatedContact: ContactExtract) {
        when (val contact = submitContactUseCase.submit(updatedContact)) {
            null -> emitContactNotFoundState()
            else ->
                if (contactId == PEEKED_ID) {
                    onContactCreationSucceed(contact)
                } else {
                    onContactEditionSucceed(contact)
                }
        }
    }

    private suspend fun emitDuplicatePhoneNumbersState() {
        emitSaveButtonState(viewStateMapper.duplicatePhoneNumbersSaveButton())
    }

    private suspend fun emitContactNotFoundState() {
        emitSaveButtonState(viewStateMapper.contactNotFoundSaveButton())
    }

    private suspend fun emitInvalidFieldsState(
        emailsNotValid: List<String>,
        phoneNumbersNotValid: List<String>
    ) {
        emitSaveButtonState(viewStateMapper.invalidFieldsSaveButton(emailsNotValid, phoneNumbersNotValid))
    }

    private suspend fun emitInvalidEmailsState(emailsNotValid: List<String>) {
        emitSaveButtonState(viewStateMapper.invalidEmailsSaveButton(emailsNotValid))
    }

    private suspend fun emitInvalidPhoneNumbersState(phoneNumbersNotValid: List<String>) {
        emitSaveButtonState(viewStateMapper.invalidPhoneNumbersSaveButton(phoneNumbersNotValid))
    }

    private suspend fun emitSaveButtonWithNoErrors() {
        emitSaveButtonState(viewStateMapper.noErrorsSaveButton())
    }

    /**
     * LiveData.value must be set on the main thread; every caller runs on dispatchers.main. A
     * non-null messageId is also emitted on fieldIndexChannel.
     */
    private suspend fun emitSaveButtonState(validationResult: ValidationResult) {
        saveButtonViewState.value = validationResult
        validationResult.messageId?.also { fieldIndexChannel.emit(it) }
    }

    /**
     * Sets LiveData.value directly, so it must be called on the main thread.
     */
    fun updateViewState(viewState: ExistingNumberWarningViewState) {
        contactFormViewState.value = viewState
    }

    /**
     * PEEKED_ID is contactId's value until onViewReady replaces it with the screen's id.
     */
    companion object {
        // Contact id used while a new contact is being created
        private const val PEEKED_ID = "-1"
    }
}
