/*
 * Turns call, availability, contact, teammate and line events into notification changes on the
 * display or calls on listeners that the router supplies. Incoming-call and call-item methods
 * build a view state with a mapper before launching, then pick which display methods to call. Most
 * handlers launch in appScope, so the caller returns before the view or delegate is touched. The
 * avatar, contacts, line and clear-notification paths run directly on the calling thread instead.
 * The presenter keeps no mutable state, so every call depends only on its arguments and the
 * injected collaborators.
 */
package com.garrotia.push

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Line
import com.garrotia.entity.contact.Availability
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AvailabilityItem
import unnamed.AvailabilityPreferenceView
import unnamed.Call
import unnamed.CloseListener
import unnamed.CallInvitation
import unnamed.Call3
import unnamed.CallItemMapper
import unnamed.CallListingListener
import unnamed.CallNotificationDisplay
import unnamed.CallNotifier
import unnamed.CallQualityIssue
import unnamed.ContactInfo
import unnamed.ContactsListener
import unnamed.LineChangeListener
import unnamed.LineListener
import unnamed.Mapper
import unnamed.ParticipantFactory
import unnamed.PushPayloadParser
import unnamed.Teammate
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityObserver
import unnamed.AvatarLoader
import unnamed.TeammateChangeListener
import unnamed.TimerStateListener

/**
 * Incoming-call view states come from callNotificationMapper, informative ones from
 * informativeNotificationViewStateMapper, and line labels from mapper.
 */
class PushPresenter(
    private val router: IRouter,
    private val metadataMapper: Mapper<Call, ParcelableCall>,
    private val view: CallNotificationDisplay,
    private val appScope: AppScope,
    private val mapper: PushPayloadParser,
    private val informativeNotificationViewStateMapper: CallItemMapper,
    private val callNotificationMapper: ParticipantFactory
) : CallNotifier {

    /**
     * With no contact to show, the participant is built with a fixed name and no initials or
     * company.
     */
    override fun showIncomingCall(
        callInvitation: CallInvitation,
        call: Call,
        shouldShowPersistentNotification: Boolean
    ) {
        // The view state is built before the launch, so mapping runs on the caller's thread and
        // any exception from it reaches the caller.
        val viewState = callNotificationMapper.createParticipant(
            "Conference",
            null,
            null,
            callInvitation,
            call
        )
        appScope.launch {
            // The persistent branch shows the call notification, while the non-persistent branch
            // hides it. In both branches the icon variant is added only when the view state
            // carries a picture URL.
            if (shouldShowPersistentNotification) {
                view.displayCallNotification(viewState)
                if (viewState.pictureUrl != null) {
                    view.displayPersistentIncomingCallNotificationWithIcon(viewState)
                }
            } else {
                view.hideCallNotification(viewState)
                if (viewState.pictureUrl != null) {
                    view.displayNonPersistentIncomingCallNotificationWithIcon(viewState)
                }
            }
        }
    }

    override fun showIncomingCallWithPeople(
        callInvitation: CallInvitation,
        call: Call,
        fromPhoneNumber: String,
        people: ContactInfo?,
        shouldShowPersistentNotification: Boolean
    ) {
        // Falls back to the phone number when the contact has no usable name.
        val name = people?.name?.takeIf { it.isNotBlank() } ?: fromPhoneNumber
        // Initials and company stay null when no contact is given. The name has already fallen
        // back to the caller's number.
        val viewState = callNotificationMapper.createParticipant(
            name,
            people?.initials,
            people?.company,
            callInvitation,
            call
        )
        appScope.launch {
            if (shouldShowPersistentNotification) {
                view.displayCallNotification(viewState)
                if (viewState.pictureUrl != null) {
                    view.displayPersistentIncomingCallNotificationWithIcon(viewState)
                }
            } else {
                view.hideCallNotification(viewState)
                if (viewState.pictureUrl != null) {
                    view.displayNonPersistentIncomingCallNotificationWithIcon(viewState)
                }
            }
        }
    }

    /**
     * Goes through the router's CloseListener delegate rather than the notification display.
     */
    override fun hideOngoingCall() {
        appScope.launch {
            router.withDelegate<CloseListener> {
                it.onNewCallInsightReceived()
            }
        }
    }

    /**
     * The cast throws ClassCastException unless the invitation is a ParcelableCallInvitation, so
     * callers must pass that type. The launched coroutine fails, not the caller.
     */
    override fun cancelIncomingCall(callInvitation: CallInvitation, call: Call) {
        appScope.launch {
            // The extras carry the invitation and the call mapped by metadataMapper, so the
            // destination receives both.
            router.navigateTo(
                destination = "/in-call",
                extras = mapOf(
                    "EXTRA_INBOUND_CALL_INVITATION" to (callInvitation as ParcelableCallInvitation),
                    "EXTRA_INBOUND_CALL_METADATA" to metadataMapper.map(call)
                ),
                flags = 9
            )
        }
    }

    /**
     * Hides the informative notification, then shows the icon variant only when a picture URL is
     * present.
     */
    override fun showCallItem(callItem: Call3) {
        val viewState = informativeNotificationViewStateMapper.mapCallItem(callItem)
        appScope.launch {
            view.hideInformativeNotification(viewState)
            if (viewState.pictureUrl != null) {
                view.displayInformativeCallNotificationWithIcon(viewState)
            }
        }
    }

    override fun cancelCallNotification(callId: Long) {
        appScope.launch {
            router.withDelegate<CallListingListener> {
                it.onCallListingUpdated(callId)
            }
        }
    }

    /**
     * Warnings reach the display one at a time in list order. An empty list displays nothing.
     */
    override fun showCallQualityWarning(callQualityWarning: List<CallQualityIssue>) {
        appScope.launch {
            callQualityWarning.forEach {
                view.displayCallQualityWarning(it)
            }
        }
    }

    /**
     * Runs without appScope, so the delegate is called on the caller's thread.
     */
    override fun showAvatarNotification(url: String?, initials: String) {
        router.withDelegate<AvatarLoader> {
            it.loadAvatar(url, initials)
        }
    }

    override fun updateCallTimer(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean
    ) {
        appScope.launch {
            // Uses performWith rather than withDelegate, unlike the other router calls here.
            router.performWith<TimerStateListener> {
                it.updateTimerState(clock, configTime, isStarted, isInMandatoryTagging)
            }
        }
    }

    override fun onAvailabilityUpdated(updatedAvailability: AvailabilityItem) {
        appScope.launch {
            router.withDelegate<AvailabilityEventListener> { delegate ->
                delegate.onUserAvailabilityEventUpdated(updatedAvailability)
            }
        }
    }

    override fun onAvailabilityPreferenceChanged(availabilityPreference: AvailabilityPreference) {
        appScope.launch {
            router.withDelegate<AvailabilityPreferenceView> { it.setAvailabilityPreference(availabilityPreference) }
        }
    }

    /**
     * The label comes from getSmsLineLabel, not getLineLabel, and the call runs synchronously.
     */
    fun dispatchDeleteLine(line: Line) {
        val message = mapper.getSmsLineLabel(line)
        router.withDelegate<LineChangeListener> { it.onLineDeleted(line.id, message) }
    }

    /**
     * message can be non-null only when line is non-null, so line!! is reached only for an
     * existing line. With a null line, or a null label, the delegate is invoked but does nothing.
     */
    fun dispatchLineAddition(line: Line?) {
        val message = line?.let { mapper.getLineLabel(it) }
        router.withDelegate<LineChangeListener> { if (message != null) it.onLineUpdated(line!!.id, message) }
    }


    override fun onAvailabilitiesChanged(
        availabilities: Map<String, Availability>
    ) {
        appScope.launch {
            router.withDelegate<AvailabilityObserver> { it.refreshTeammatesAvailabilities(availabilities) }
        }
    }

    /**
     * Both lists are forwarded unchanged and synchronously, even when empty.
     */
    override fun onContactsChanged(
        updatedContacts: List<String>,
        deletedContacts: List<String>
    ) {
        router.withDelegate<ContactsListener> { it.onContactsSynced(updatedContacts, deletedContacts) }
    }

    /**
     * A null teammate is passed through as is, together with the isDeleted flag.
     */
    override fun onTeammateChanged(teammate: Teammate?, isDeleted: Boolean) {
        appScope.launch {
            router.withDelegate<TeammateChangeListener> {
                it.onTeammateUpdated(teammate, isDeleted)
            }
        }
    }

    /**
     * Clears synchronously. Notifications posted later by still-pending launched coroutines are
     * not affected.
     */
    override fun clearCallNotification() {
        view.clearNotifications()
    }

    /**
     * Forwards the default line ID, which may be null, along with the full list, without mapping.
     */
    fun displayLinesUpdate(defaultLineId: LineId?, lines: List<Line>) {
        router.withDelegate<LineListener> { it.onLinesReceived(defaultLineId, lines) }
    }
}
