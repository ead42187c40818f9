package com.garrotia.conversationdetail.ui.header

import com.garrotia.conversationdetail.ui.viewstate.LineViewState
import com.garrotia.entity.Line
import unnamed.Contact
import unnamed.Conversation
import unnamed.LineViewStateMapper
import unnamed.LocalContact

/**
 * Only an unknown contact can be merged, so a local match never overwrites a known Garrotia
 * contact.
 */
interface ContactHeaderMapper : LineViewStateMapper {
    fun toContactViewState(conversation: Conversation): HeaderContactViewState

    fun mergeLocalContact(
        unknown: HeaderContactViewState.ContactViewState.UnknownContactViewState,
        local: LocalContact
    ): HeaderContactViewState

    fun toGarrotiaContactViewState(contact: Contact): HeaderContactViewState

    fun toLineViewState(line: Line): LineViewState
}
