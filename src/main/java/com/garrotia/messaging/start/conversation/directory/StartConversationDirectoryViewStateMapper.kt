/*
 * Builds a directory row from a contact by formatting its primary number through the phone number
 * gateway and joining it with the contact's label as the secondary text.
 */
package com.garrotia.messaging.start.conversation.directory

import com.garrotia.core.extensions.formattedPhoneNumber
import com.garrotia.core.extensions.initials
import unnamed.Contact
import unnamed.ContactPhoneNumbers
import unnamed.DirectoryContactViewState
import unnamed.DirectoryViewStateMapper
import unnamed.PhoneNumberGateway

class StartConversationDirectoryViewStateMapper(
    private val phoneNumberGateway: PhoneNumberGateway,
) : DirectoryViewStateMapper {
    override fun mapContactToDirectoryViewState(
        people: Contact,
        isSmsCapable: Boolean?,
    ): DirectoryContactViewState {
        val formattedNumber = phoneNumberGateway.formatPhoneNumber(ContactPhoneNumbers.primaryNumber(people), null)
        val description = listOf(formattedNumber, people.label()).joinToString(separator = " \u2022 ")
        // Blank names become null, so the row has no name instead of a whitespace name.
        val name = people.name()?.takeUnless { it.isBlank() }
        val initials = people.initials()
        val displayNumber =
            people.formattedPhoneNumber {
                phoneNumberGateway.formatPhoneNumber(it, null)
            }
        // A null capability is shown as not SMS-capable.
        return DirectoryContactViewState(
            name = name,
            initials = initials,
            primaryContent = displayNumber,
            phoneNumber = formattedNumber,
            secondaryContent = description,
            isSmsCapable = isSmsCapable == true,
        )
    }
}
