/*
 * Passes form and save outcomes on to a nullable view and sends navigation requests through the
 * router. Every view call uses a safe call, so events that arrive while no view is attached are
 * dropped without error. Both success paths close the modal and pop the back stack before
 * notifying other screens. Only creation then opens the new contact's details. The mapper builds
 * the form, from a contact when editing and from null when creating.
 */
package com.garrotia.people.edition

import com.garrotia.navigation.IRouter
import unnamed.Contact
import com.garrotia.people.details.contact.ContactDetailsScreen
import unnamed.ContactDraft
import unnamed.ContactFormMapper
import unnamed.ContactListScreen
import com.garrotia.people.contact.ContactsScreen
import unnamed.IEditContactView

class EditContactPresenter(private val router: IRouter,
                           private val mapper: ContactFormMapper
): IEditContactPresenter {

    /**
     * It stays null until something attaches a view, and it can be reset to null to stop updates.
     */
    override var view: IEditContactView? = null

    override fun onCreateContact() {
        // Passing null asks the mapper for a form that is not based on any existing contact.
        view?.showContactForm(mapper.toContactForm(null))
    }

    override fun onEditContact(contact: Contact) {
        view?.showContactForm(mapper.toContactForm(contact))
    }

    override fun onContactEditionSucceed(phoneNumberAsId: String) {
        // The modal closes before the back stack is popped and screens are notified.
        router.closeModal()
        router.popBackStack()
        // The list reloads, then the details screen selects the saved number, which identifies the
        // contact.
        router.notifyScreen { screen: ContactListScreen -> screen.refreshContacts() }
        router.notifyScreen { screen: ContactDetailsScreen -> screen.selectPhoneNumber(phoneNumberAsId) }
    }

    /**
     * The existing contact goes to the view, which shows the conflict instead of saving.
     */
    override fun onContactAlreadyExists(existingContact: Contact) {
        view?.showExistingContact(existingContact)
    }

    override fun onCloseRequested() {
        view?.close()
    }

    override fun onContactReady(contact: ContactDraft, defaultCountryCode: String) {
        view?.showContact(contact, defaultCountryCode)
    }

    override fun onMissingName() {
        view?.showMissingNameError()
    }

    override fun onInvalidEmailsAndPhoneNumbers(emailsNotValid: List<String>,
                    phoneNumbersNotValid: List<String>) {
        // Both lists are sent together in one call, so the view can report every invalid field at
        // once.
        view?.showInvalidEmailsAndPhoneNumbers(emailsNotValid, phoneNumbersNotValid)
    }

    override fun onInvalidEmails(emailsNotValid: List<String>) {
        view?.showInvalidEmails(emailsNotValid)
    }

    override fun onInvalidPhoneNumbers(phoneNumbersNotValid: List<String>) {
        view?.showInvalidPhoneNumbers(phoneNumbersNotValid)
    }

    override fun onNetworkError() {
        view?.showNetworkError()
    }

    override fun onContactSaveFailed() {
        view?.showSaveError()
    }

    override fun onSaveStarted() {
        view?.showLoading()
    }

    override fun onSaveFinished() {
        view?.hideLoading()
    }

    override fun onPhoneNumberFormatted(formattedPhoneNumber: String?, countryCode: String) {
        // The formatted number can be null, and it is passed through unchanged with its country
        // code.
        view?.showFormattedPhoneNumber(formattedPhoneNumber, countryCode)
    }

    override fun onContactCreationSucceed(phoneNumberAsId: String) {
        // Open the details of the created contact
        router.closeModal()
        router.popBackStack()
        // The contacts screen focuses the new number before the list refreshes and the details
        // route opens.
        router.notifyScreen { screen: ContactsScreen -> screen.focusPhoneNumber(phoneNumberAsId) }
        router.notifyScreen { screen: ContactListScreen -> screen.refreshContacts() }
        // The same phone number string serves as the contact's id in the navigation extras.
        router.navigateTo("/contact-details", mapOf(
                "EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId))
    }

    override fun onDiscardRequested() {
        view?.showDiscardConfirmation()
    }


}
