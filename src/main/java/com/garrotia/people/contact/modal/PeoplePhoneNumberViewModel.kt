/*
 * Serves as the presenter's view for a phone-number picker. It attaches itself to the presenter
 * when created and detaches when cleared. View events and the screen's launch extras go to the
 * controller in coroutines on the main dispatcher, tied to the ViewModel's lifetime. The presenter
 * sends its results back through onPhoneNumbersLoaded, which publishes them to the LiveData that
 * getPhoneNumbers exposes.
 */
package com.garrotia.people.contact.modal

import android.os.Bundle
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.PhoneNumberController
import unnamed.PeoplePhoneNumberPresenter
import unnamed.PeoplePhoneNumberView
import unnamed.PhoneNumberItemViewState as PhoneNumberItem

class PeoplePhoneNumberViewModel(
    private val controller: PhoneNumberController,
    private val presenter: PeoplePhoneNumberPresenter,
    private val dispatchers: CoroutineDispatchers
) : ViewModel(), PeoplePhoneNumberView {

    /**
     * Written only by onPhoneNumbersLoaded, through LiveData's setValue, which must run on the
     * main thread.
     */
    private val phoneNumbers = MutableLiveData<List<PhoneNumberItem>>()

    override fun onCleared() {
        presenter.detach()
    }

    init {
        presenter.attach(this)
    }

    fun getPhoneNumbers(): MutableLiveData<List<PhoneNumberItem>> {
        return phoneNumbers
    }

    fun onPhoneNumberSelected(selectedPhoneNumber: String) = viewModelScope.launch(dispatchers.main) {
        controller.onPhoneNumberSelected(selectedPhoneNumber)
    }

    /**
     * With an id of 7 in the extras, contactId is 7. With no id key, getInt returns -1 and takeIf
     * turns it into null. Null extras make both contactId and phoneNumberAsId null before they
     * reach the controller.
     */
    fun onViewCreated(extras: Bundle?) = viewModelScope.launch(dispatchers.main) {
        // A negative id means no local contact was passed
        val contactId: Int? = extras?.getInt("EXTRA_LOCAL_CONTACT_ID", -1)?.takeIf { it >= 0 }
        val phoneNumberAsId: String? = extras?.getString("EXTRA_CONTACT_PHONE_NUMBER_AS_ID")
        controller.resolveContactPhoneNumber(contactId, phoneNumberAsId)
    }

    override fun onPhoneNumbersLoaded(phones: List<PhoneNumberItem>) {
        phoneNumbers.value = phones
    }
}
