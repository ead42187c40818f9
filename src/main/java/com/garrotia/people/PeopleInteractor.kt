/*
 * Looks up contacts in a repository and turns lifecycle and call events into analytics reports.
 * Apart from findById, every override only sends one tracking event through one of the three
 * injected gateways. sync sorts the given person into teammate or not, and reports an outbound
 * call started from search on the people tab.
 */
package com.garrotia.people

import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType
import com.garrotia.entity.analytics.ViewUpdatedEventKey.ViewUpdateLocation
import com.garrotia.entity.analytics.ViewUpdatedEventKey.ViewUpdateTabName
import kotlinx.coroutines.flow.single
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsGateway
import unnamed.Contact
import unnamed.ContactEvent
import unnamed.ContactInfo
import unnamed.ContactRepository
import unnamed.ContactsSyncer
import unnamed.EventTracker2
import unnamed.LocalContact
import unnamed.SyncController
import unnamed.Teammate
import unnamed.TrackedCall
import unnamed.UpdateContactInfoUseCase

class PeopleInteractor(
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val analyticsPeopleGateway: EventTracker2,
    private val analyticsMiscGateway: AnalyticsGateway,
    private val contactRepository: ContactRepository,
) : SyncController,
    ContactsSyncer,
    UpdateContactInfoUseCase {

    /**
     * Takes exactly one event from the repository flow. A Found event yields its contact, and any
     * other event yields null.
     */
    override suspend fun findById(id: String): Contact? {
        // single() throws if the flow completes with no value or emits more than one, so the
        // repository must emit exactly one event here.
        return when (val result = contactRepository.getContactById(id, false).single()) {
            is ContactEvent.Found -> result.contact
            else -> null
        }
    }

    /**
     * Reports a single-contact CRUD event at the search results; stop reports the same event with
     * the teammate object type.
     */
    override fun start() {
        analyticsPeopleGateway.trackObjectCrud(
            CrudObjectType.CONTACT,
            CrudLocation.SEARCH_RESULT,
            CrudActionMode.SINGLE,
        )
    }

    override fun stop() {
        analyticsPeopleGateway.trackObjectCrud(
            CrudObjectType.TEAMMATE,
            CrudLocation.SEARCH_RESULT,
            CrudActionMode.SINGLE,
        )
    }

    /**
     * Reports the people section's contacts tab as updated. syncAsync reports the teammates tab
     * the same way, and loadAsync reports the section with no tab.
     */
    override suspend fun resumeAsync() {
        analyticsMiscGateway.trackViewTabUpdated(
            ViewUpdateLocation.PEOPLE_SECTION,
            ViewUpdateTabName.CONTACTS
        )
    }

    override suspend fun syncAsync() {
        analyticsMiscGateway.trackViewTabUpdated(
            ViewUpdateLocation.PEOPLE_SECTION,
            ViewUpdateTabName.TEAMMATES
        )
    }

    override suspend fun loadAsync() {
        analyticsPeopleGateway.trackViewUpdated(ViewUpdateLocation.PEOPLE_SECTION)
    }

    /**
     * For a Teammate the call gets category INTERNAL, direction "INTERNAL" and dialing mode
     * TEAMMATE. Any other ContactInfo gets REGULAR, "EXTERNAL" and CONTACT.
     */
    override suspend fun sync(people: ContactInfo) {
        val isTeammate = people is Teammate
        val category =
            if (isTeammate) CallCategory.INTERNAL else CallCategory.REGULAR
        val direction = if (isTeammate) "INTERNAL" else "EXTERNAL"
        val dialingMode = if (isTeammate) DialingMode.TEAMMATE else DialingMode.CONTACT
        // This is "local" for a LocalContact and null otherwise, and it is passed on as the
        // contact category.
        val source = people.getSourceLabel()
        val displayName = people.getDisplayName()
        // Calls from here are always tracked as started from search and outbound from the people tab.
        analyticsCallGateway.trackCallInitialized(
            fromSearch = true,
            call = TrackedCall(
                null,
                "OUTBOUND",
                direction,
                true,
                displayName,
                category,
                CallLocation.PEOPLE_TAB,
                null,
            ),
            dialingMode = dialingMode,
            contactCategory = source
        )
    }

    private fun ContactInfo.getSourceLabel(): String? {
        return when (this) {
            is LocalContact -> "local"
            else -> null
        }
    }

    /**
     * A Contact gives its phoneNumber. A LocalContact gives its number only when it has exactly
     * one, so two numbers or none yield "", as does any other type.
     */
    private fun ContactInfo.getDisplayName(): String {
        return when (this) {
            is Contact -> phoneNumber
            is LocalContact -> if (phoneNumbers.size == 1) phoneNumbers[0] else ""
            else -> ""
        }
    }
}
