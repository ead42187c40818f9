/*
 * Handles the picker's two actions: a chosen number is formatted internationally, passed to the
 * PhoneNumberSelectionDelegate reached through the router, and then the back stack is popped; a
 * lookup request goes unchanged to the ContactLinker.
 */
package com.garrotia.people.contact.modal

import com.garrotia.navigation.IRouter
import unnamed.ContactLinker
import unnamed.PhoneNumberController
import unnamed.PhoneNumberSelectionDelegate
import unnamed.PhoneNumberUtils

internal class PeoplePhoneNumberController(
    private val router: IRouter,
    private val getContactPhoneNumberUseCase: ContactLinker,
    private val phonenumberGateway: PhoneNumberUtils
) : PhoneNumberController {

    override suspend fun onPhoneNumberSelected(selectedPhoneNumber: String) {
        val formattedPhoneNumber = phonenumberGateway.formatInternational(selectedPhoneNumber)
        router.dispatch<PhoneNumberSelectionDelegate> {
            it.onPhoneNumberSelected(formattedPhoneNumber)
        }
        // Popping after the dispatch lets the delegate receive the number before this screen is
        // removed.
        router.popBackStack()
    }

    override suspend fun resolveContactPhoneNumber(localContactId: Int?, contactPhoneNumberAsId: String?) {
        getContactPhoneNumberUseCase.linkContact(localContactId, contactPhoneNumberAsId)
    }
}
