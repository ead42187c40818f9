/*
 * Turns a Contact into the ContactDetailsViewState that the details screen draws. map builds the
 * phone lines, emails, note, the "via" text and the CRM source list. It calls buildEditButtonState
 * for the edit button's badges. Both paths pass every integration through mapIntegration, which
 * turns the "garrotia" app id into one shared object and any other provider into a CRM source or
 * nothing. empty gives the error state, built from the shared EMPTY value.
 */
package com.garrotia.people.details.contact

import android.content.Context
import com.garrotia.core.extensions.initials
import unnamed.GarrotiaSourceViewState
import unnamed.Contact
import unnamed.CrmSourceViewState
import unnamed.DrawableRes
import unnamed.EditButtonState
import unnamed.EmailMapper
import unnamed.IntegrationBadgeViewState
import unnamed.PhoneNumberFactory
import unnamed.PhoneNumberSummary
import unnamed.PhoneNumberViewState2
import unnamed.PluralResources
import unnamed.SourceViewState
import unnamed.StringResources

/**
 * context supplies every string and plural lookup, so the text produced follows that context's
 * resources.
 */
class ContactDetailsMapper(
    val phoneNumberMapper: PhoneNumberFactory,
    private val emailMapper: EmailMapper,
    val context: Context,
) {

    fun map(
        contact: Contact,
        canDeleteContacts: Boolean,
        phoneNumberCapabilities: Map<String, Boolean>
    ): ContactDetailsViewState {
        // The primary number always comes first. Its messaging flag is looked up by the exact
        // number string, so a number missing from phoneNumberCapabilities passes null rather than
        // false.
        val phoneNumbers = mutableListOf<PhoneNumberViewState2>().apply {
            add(
                phoneNumberMapper.create(
                    contact.phoneNumber,
                    isPrimary = true,
                    isMessagingCapable = phoneNumberCapabilities[contact.phoneNumber]
                )
            )
        }

        // Secondary numbers follow in their stored order and are looked up the same way. The guard
        // only skips an empty addAll.
        if (contact.secondaryPhoneNumbers.isNotEmpty()) {
            phoneNumbers.addAll(
                contact.secondaryPhoneNumbers.map {
                    phoneNumberMapper.create(it, isPrimary = false, isMessagingCapable = phoneNumberCapabilities[it])
                }
            )
        }

        // Emails keep the contact's order, one mapped item per address.
        val emails = contact.emails.map(emailMapper::map)

        // A blank note becomes null, so blank-free text or null is all that reaches the view.
        val information = contact.information.takeIf { it?.isNotBlank() == true }

        // Only CRM sources are listed; the Garrotia source is left out
        val integrations = contact.integrations.mapNotNull { it.mapIntegration() }
        // The CRM entries stay in the order the contact lists them, and the first one is the name
        // shown in the via text.
        val crmSources = integrations.filterIsInstance<CrmSourceViewState>()
        // A mapped contact is a loaded state, so the loader and the error flag are off, createdBy
        // is always null, and sources is null rather than an empty list.
        return ContactDetailsViewState(
            via = if (crmSources.isEmpty()) {
                null
            } else if (crmSources.size == 1) {
                context.getString(StringResources.viaSource, crmSources[0].name)
            } else {
                // With three CRM sources otherSources is 2, so the plural form for 2 is chosen and
                // formatted with the first source's name and "2".
                val otherSources = crmSources.size - 1
                context.resources.getQuantityString(
                    PluralResources.viaSourceAndOthers,
                    otherSources,
                    crmSources[0].name,
                    otherSources.toString()
                )
            },
            company = contact.company.takeIf { it?.isNotBlank() == true },
            name = contact.name ?: "",
            initials = contact.initials,
            avatar = contact.avatar,
            lines = phoneNumbers,
            emails = emails,
            note = information,
            createdBy = null,
            editButtonState = buildEditButtonState(contact),
            sources = crmSources.takeIf { it.isNotEmpty() },
            isDeleteButtonVisible = canDeleteContacts,
            isLoaderVisible = false,
            isError = false
        )
    }

    /**
     * Starts from EMPTY but turns the loader off and sets isError, so the screen shows the error
     * instead of the spinner.
     */
    fun empty() = ContactDetailsViewState.EMPTY.copy(isLoaderVisible = false, isError = true)

    // CRM sources come before the Garrotia source
    class SourceOrderComparator : Comparator<SourceViewState> {
        // CRM maps to 0 and Garrotia to 1, so a CRM source sorts before Garrotia and two sources
        // of the same kind compare equal. Each when is an expression without else, so it has to
        // cover every SourceViewState case.
        override fun compare(o1: SourceViewState, o2: SourceViewState): Int {
            val o1Position =
                when (o1) {
                    is CrmSourceViewState -> 0
                    GarrotiaSourceViewState -> 1
                }
            val o2Position =
                when (o2) {
                    is CrmSourceViewState -> 0
                    GarrotiaSourceViewState -> 1
                }
            return o1Position.compareTo(o2Position)
        }
    }

    /**
     * Runs mapIntegration again on the same integrations instead of reusing map's result, so both
     * paths drop the same incomplete entries.
     */
    private fun buildEditButtonState(contact: Contact): EditButtonState {
        // sortedWith is stable, so CRM badges keep their original order ahead of the Garrotia
        // badge. associateWith keeps that order, and repeated Garrotia entries collapse into one
        // key.
        val integrationBadgeViewStates =
            contact.integrations
                .mapNotNull { it.mapIntegration() }
                .sortedWith(SourceOrderComparator())
                .associateWith { source ->
                    when (source) {
                        GarrotiaSourceViewState -> {
                            // The Garrotia badge uses a bundled drawable and no URL.
                            IntegrationBadgeViewState(
                                icon = DrawableRes.garrotiaLogo,
                                iconUrl = null,
                                badge = DrawableRes.integrationBadge,
                                tooltipText = context.getString(StringResources.garrotiaBadgeTooltip),
                            )
                        }
                        is CrmSourceViewState -> {
                            // A CRM badge has no local icon and loads its icon from the source's
                            // URL. Its tooltip names the source.
                            IntegrationBadgeViewState(
                                icon = null,
                                iconUrl = source.iconUrl,
                                badge = DrawableRes.integrationBadge,
                                tooltipText = context.getString(StringResources.crmSourceBadgeTooltip, source.name),
                            )
                        }
                    }
                }
        // This is true only when the single badge is Garrotia. No integrations at all gives false.
        return EditButtonState(
            onlyGarrotiaIntegrations = integrationBadgeViewStates.size == 1 &&
                integrationBadgeViewStates.containsKey(GarrotiaSourceViewState),
            integrationBadgeMap = LinkedHashMap(integrationBadgeViewStates)
        )
    }

    /**
     * Any provider other than "garrotia" with no name, iconUrl or link gives null, and mapNotNull
     * drops that integration everywhere.
     */
    private fun PhoneNumberSummary.mapIntegration(): SourceViewState? {
        // Garrotia is recognised only by this exact, case-sensitive id, and none of its other
        // fields are read.
        return if (sourceAppId == "garrotia") {
            GarrotiaSourceViewState
        } else {
            // sourceId is the only optional field: a null becomes an empty string instead of
            // dropping the source.
            CrmSourceViewState(
                name = this.capitalizedSourceName ?: return null,
                iconUrl = this.sourceLogoPictureUrl ?: return null,
                link = this.externalLink ?: return null,
                sourceId = sourceId.orEmpty()
            )
        }
    }

    companion object
}
