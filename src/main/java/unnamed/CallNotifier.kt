/*
 * Declares the notifications a call client can post, update and cancel (incoming calls, an ongoing
 * call, its timer, call items, quality warnings and an avatar), plus callbacks for contact,
 * teammate and availability changes.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.contact.Availability

interface CallNotifier {

    fun hideOngoingCall()

    fun showIncomingCall(
        callInvitation: CallInvitation,
        call: Call4,
        shouldShowPersistentNotification: Boolean,
    )

    fun showCallItem(callItem: Call3)

    fun showAvatarNotification(
        url: String?,
        initials: String,
    )

    fun onContactsChanged(
        updatedContacts: List<String>,
        deletedContacts: List<String>,
    )

    fun onAvailabilitiesChanged(availabilities: Map<String, Availability>)
    fun onTeammateChanged(teammate: Teammate?, isDeleted: Boolean)

    fun onAvailabilityUpdated(updatedAvailability: AvailabilityItem)

    fun onAvailabilityPreferenceChanged(availabilityPreference: AvailabilityPreference)

    fun showCallQualityWarning(callQualityWarning: List<CallQualityIssue>)

    fun clearCallNotification()

    /**
     * Targets one call by id, while clearCallNotification takes no id.
     */
    fun cancelCallNotification(callId: Long)

    fun cancelIncomingCall(
        callInvitation: CallInvitation,
        call: Call4,
    )

    fun updateCallTimer(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean,
    )

    /**
     * Variant of showIncomingCall that also takes the caller's number and optional ContactInfo.
     */
    fun showIncomingCallWithPeople(
        callInvitation: CallInvitation,
        call: Call4,
        fromPhoneNumber: String,
        people: ContactInfo?,
        shouldShowPersistentNotification: Boolean,
    )
}
