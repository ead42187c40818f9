/*
 * Turns a conversation's external party into the header view state, and turns lines into line view
 * states. toContactViewState ends in one of three results: an unknown contact named by its
 * formatted number, a known GarrotiaContactViewState with a fallback name, or an anonymous state
 * with a localized label. mergeLocalContact then upgrades an unknown result with a local contact's
 * name, and toGarrotiaContactViewState applies the known-contact naming to a Contact passed in
 * directly. Number formatting goes through the gateway.
 */
package com.garrotia.conversationdetail.ui.header

import android.content.Context
import com.garrotia.conversationdetail.ui.viewstate.LineViewState
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.CountryCodes
import unnamed.DrawableRes
import unnamed.Conversation
import unnamed.LineViewStateMapper
import unnamed.LocalContact
import unnamed.PhoneNumberGateway
import unnamed.R

/**
 * Implements LineViewStateMapper by delegation, so any member of that interface not overridden
 * below is forwarded to lineViewStateMapper.
 */
class ContactHeaderViewStateMapper(
    private val context: Context,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val lineViewStateMapper: LineViewStateMapper
) : ContactHeaderMapper, LineViewStateMapper by lineViewStateMapper {

    override fun toContactViewState(conversation: Conversation): HeaderContactViewState {
        val contact = conversation.external
        // Only Contact and ExternalContact expose a phone number; any other external type leaves
        // it null and ends in the anonymous state.
        val phoneNumber = (contact as? Contact)?.phoneNumber
            ?: (contact as? ExternalContact)?.phoneNumber

        // Anonymous and Intercom contacts fall through to the anonymous view state
        if (phoneNumber != null && (contact !is ExternalContact || contact.source !in listOf(
                ExternalContact.Source.ANONYMOUS,
                ExternalContact.Source.INTERCOM
            ))
        ) {
            // A plus is added before formatting; the formatted string is the shown number, while
            // the raw number is kept as phoneNumber.
            val phoneNumberE164 = phoneNumberGateway.formatForDialing(phoneNumber.ensurePlusPrefix(), null)
            // An UNKNOWN source has no name to show, so the formatted number doubles as the
            // display name until mergeLocalContact supplies one.
            if (contact is ExternalContact && contact.source == ExternalContact.Source.UNKNOWN) {
                return HeaderContactViewState.ContactViewState.UnknownContactViewState(
                    displayName = phoneNumberE164,
                    displayPhoneNumber = phoneNumberE164,
                    phoneNumber = phoneNumber
                )
            }
            // Casting to ContactInfo exposes name, initials, lastName and company for the fallback
            // below.
            contact as ContactInfo
            // The name falls back in order: name, then initials with last name, then company, then
            // the formatted number. For example, "J." and "Doe" give "J. Doe".
            val name = when {
                !contact.name.isNullOrBlank() -> contact.name.orEmpty()
                // Either part may be missing: blank initials with lastName "Doe" give " Doe",
                // which trim turns into "Doe".
                !contact.initials.isNullOrBlank() || !contact.lastName.isNullOrBlank() -> "${contact.initials.orEmpty()} ${contact.lastName.orEmpty()}".trim()
                !contact.company.isNullOrBlank() -> contact.company.orEmpty()
                else -> null
            } ?: phoneNumberE164
            return HeaderContactViewState.ContactViewState.KnownContactViewState.GarrotiaContactViewState(
                displayName = name,
                displayPhoneNumber = phoneNumberE164,
                phoneNumber = phoneNumber
            )
        }

        return HeaderContactViewState.AnonymousContactViewState(
            displayName = when {
                // Only the INTERCOM source gets the anonymous-user label; the ANONYMOUS source, a
                // missing number and any other type get the unknown-number label.
                contact is ExternalContact && contact.source == ExternalContact.Source.INTERCOM -> context.getString(R.string.garrotiacore_anonymous_user_display_name)
                else -> context.getString(R.string.common_unknown_number)
            }
        )
    }

    override fun mergeLocalContact(
        unknown: HeaderContactViewState.ContactViewState.UnknownContactViewState,
        local: LocalContact
    ): HeaderContactViewState {
        // Unlike the Garrotia fallback, initials and lastName must both be present and company is
        // not used; otherwise the unknown state's name is kept, which toContactViewState sets to
        // the formatted number.
        val name = when {
            !local.name.isNullOrBlank() -> local.name.orEmpty()
            !local.initials.isNullOrBlank() && !local.lastName.isNullOrBlank() -> "${local.initials} ${local.lastName}"
            else -> unknown.displayName
        }
        // Both numbers are carried over from the unknown state, so only the name changes.
        return HeaderContactViewState.ContactViewState.KnownContactViewState.LocalContactViewState(
            displayName = name,
            displayPhoneNumber = unknown.displayPhoneNumber,
            phoneNumber = unknown.phoneNumber
        )
    }

    override fun toGarrotiaContactViewState(contact: Contact): HeaderContactViewState {
        // Uses the same formatting and name fallback as the known branch of toContactViewState,
        // but without any source check.
        val phoneNumberE164 = phoneNumberGateway.formatForDialing(contact.phoneNumber.ensurePlusPrefix(), null)
        val name = when {
            !contact.name.isNullOrBlank() -> contact.name.orEmpty()
            !contact.initials.isNullOrBlank() || !contact.lastName.isNullOrBlank() -> "${contact.initials.orEmpty()} ${contact.lastName.orEmpty()}".trim()
            !contact.company.isNullOrBlank() -> contact.company.orEmpty()
            else -> null
        } ?: phoneNumberE164
        return HeaderContactViewState.ContactViewState.KnownContactViewState.GarrotiaContactViewState(
            displayName = name,
            displayPhoneNumber = phoneNumberE164,
            phoneNumber = contact.phoneNumber
        )
    }

    override fun toLineViewState(line: Line): LineViewState = LineViewState(
        id = line.id.value,
        name = line.name,
        flagIcon = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
        capabilities = buildSet {
            // Each capability is added only if its flag is set, so a line with none gets an empty
            // set.
            if (line.isSmsAvailable) add(LineViewState.Capability.SMS)
            if (line.isMmsAvailable) add(LineViewState.Capability.MMS)
            if (line.isWhatsAppAvailable) add(LineViewState.Capability.WHATSAPP)
        },
    )
}
