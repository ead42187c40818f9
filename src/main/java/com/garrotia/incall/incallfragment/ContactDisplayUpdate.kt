/*
 * Sets the interlocutor on a copy of the state from optional contact info plus a fallback phone
 * number, while a null state gives null.
 */
package com.garrotia.incall.incallfragment

import unnamed.ContactInfo
import unnamed.Interlocutor
import unnamed.InCallState

class ContactDisplayUpdate(
    private val people: ContactInfo?,
    private val defaultPhoneNumber: String
) : (InCallState?) -> InCallState? {

    override fun invoke(inCallState: InCallState?): InCallState? {
        return inCallState?.copy(interlocutor = Interlocutor(people, defaultPhoneNumber))
    }
}
