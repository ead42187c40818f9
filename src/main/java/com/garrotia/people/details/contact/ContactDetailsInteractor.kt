/*
 * Backs the contact details screen by joining a contact repository, a user repository, a phone
 * number formatter and analytics trackers behind several use-case interfaces. Contact lookups
 * stream repository events that become screen states, and loaded contacts are enriched with
 * per-number SMS capability and the user's delete permission. Deletion (only on success), outbound
 * call setup and external link opening report analytics events. The messaging capability and
 * availability interfaces are delegated wholesale to the injected collaborators, so only the
 * methods written here hold logic of their own.
 */
package com.garrotia.people.details.contact

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsTracker3
import unnamed.AvailabilityRepository3
import unnamed.AvailabilityTimer
import unnamed.Contact
import unnamed.ApiResult
import unnamed.ContactEvent
import unnamed.ContactRepository
import unnamed.DeleteContactUseCase
import unnamed.EventTracker2
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.Outcome
import unnamed.PhoneLinesRepository
import unnamed.PhoneNumberDataSource
import unnamed.PhoneNumberRepository
import unnamed.PhoneNumberUtils
import unnamed.TrackExternalLinkOpenedUseCase
import unnamed.TrackedCall
import unnamed.UserRepository
import unnamed.getOrNull

class ContactDetailsInteractor(
    private val contactRepository: ContactRepository,
    private val userRepository: UserRepository,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val analyticsMiscDataSource: AnalyticsTracker3,
    private val analyticsCallDataSource: AnalyticsCallGateway,
    private val analyticsPeopleDataSource: EventTracker2,
    private val lineSmsCapabilitiesInteractor: LineMessagingCapabilitiesDelegateUseCase,
    private val userAvailabilityEventDelegateUseCase: AvailabilityTimer,
    private val userAvailabilityDelegateUseCase: AvailabilityRepository3
) : PhoneNumberRepository,
    PhoneNumberDataSource,
    PhoneLinesRepository,
    DeleteContactUseCase,
    TrackExternalLinkOpenedUseCase,
    LineMessagingCapabilitiesDelegateUseCase by lineSmsCapabilitiesInteractor,
    AvailabilityTimer by userAvailabilityEventDelegateUseCase,
    AvailabilityRepository3 by userAvailabilityDelegateUseCase {

    /**
     * Only requests a refresh of the contact for this number and source; it returns nothing
     * itself.
     */
    override suspend fun registerNumber(phoneNumber: String, sourceId: String) {
        contactRepository.requestContactRefresh(phoneNumber, sourceId)
    }

    /**
     * Maps each contact event to a screen state: found and updated contacts are enriched through
     * addDetails, not-found and deleted events both become Deleted, and loaded or other events
     * become Ignored.
     */
    override suspend fun observeNumber(phoneNumberAsId: String): Flow<ContactInfo> {
        return contactRepository.getContactById(phoneNumberAsId, true)
            .mapNotNull { event ->
                when (event) {
                    is ContactEvent.Found -> event.contact.addDetails()
                    is ContactEvent.Updated -> event.contact.addDetails()
                    is ContactEvent.NotFound -> ContactInfo.Deleted
                    is ContactEvent.Loaded -> ContactInfo.Ignored
                    is ContactEvent.Deleted -> ContactInfo.Deleted
                    is ContactEvent.Other -> ContactInfo.Ignored
                }
            }
    }

    /**
     * Despite its name, this only records an analytics event for an outbound external call started
     * from the contact detail screen in contact dialing mode; no call is placed here.
     */
    override suspend fun fetchPhoneNumber(phoneNumber: String) {
        analyticsCallDataSource.trackCallInitialized(
            fromSearch = false,
            call = TrackedCall(
                null,
                "OUTBOUND",
                "EXTERNAL",
                true,
                phoneNumber,
                CallEventKey.CallCategory.REGULAR,
                CallEventKey.CallLocation.CONTACT_DETAIL,
                null
            ),
            dialingMode = CallEventKey.DialingMode.CONTACT,
            contactCategory = null
        )
    }

    /**
     * Builds the loaded state with the primary number first, then the secondary ones. A number
     * maps to true only when the capability check returns exactly true, so a null answer counts as
     * false. A number listed twice keeps a single map entry.
     */
    suspend fun Contact.addDetails(): ContactInfo.Loaded {
        // SMS capability for every number of the contact, keyed by number
        val isSmsEnabled: Map<String, Boolean> = (listOf(phoneNumber) + secondaryPhoneNumbers)
            .associateWith { lineSmsCapabilitiesInteractor.hasAnyLineMessagingCapable(it) == true }

        return ContactInfo.Loaded(
            contact = this@addDetails,
            isSmsEnabled = isSmsEnabled,
            canAdminCall = userRepository.canDeleteContacts()
        )
    }

    /**
     * The repository result is returned unchanged, and the deletion event is tracked only when it
     * is an ApiResult.Success, so a failed delete records nothing.
     */
    override suspend fun deleteContact(phoneNumberAsId: String): Outcome<Unit> {
        val result = contactRepository.deleteContact(phoneNumberAsId)
        if (result is ApiResult.Success) {
            analyticsPeopleDataSource.trackContactDeleted()
        }
        return result
    }

    /**
     * Formatting is left entirely to the phone number utility's international format.
     */
    override fun formatPhoneNumber(phoneNumber: String): String {
        return phoneNumberGateway.formatInternational(phoneNumber)
    }

    override suspend fun trackExternalLinkOpened(
        integrationType: IntegrationType,
        integrationName: String,
    ) {
        // The name is lowercased before tracking, so "Notes" is sent as "notes", and the location
        // is always the string form of the contact detail location.
        analyticsMiscDataSource.trackExternalLinkOpened(
            integrationName.lowercase(),
            CallEventKey.CallLocation.CONTACT_DETAIL.toString()
        )
    }

    override suspend fun fetchLines(phoneNumber: String): List<Line> {
        // getOrNull turns the result into a nullable list. Null and empty are both answered with
        // an empty list before any messaging check runs.
        val lines = userRepository.getActiveUserLines().getOrNull()
        if (lines.isNullOrEmpty()) {
            return emptyList()
        }
        // Keep only the user's lines that can be used to talk to this number
        return lines.filter { lineSmsCapabilitiesInteractor.isMessagingAllowedFromLine(it, phoneNumber) }
    }
}
