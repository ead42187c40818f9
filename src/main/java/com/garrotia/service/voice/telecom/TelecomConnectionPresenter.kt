/*
 * Turns call invitation events into notification display calls or router navigation, keeping no
 * state between calls. When an invitation is shown, a view state is built through the participant
 * factory from a display name, initials, a picture URL and the call. A coroutine on the app scope
 * then shows or hides the call notification depending on persistence. Cancel and decline both
 * navigate to the in-call destination with the invitation, the mapped call metadata and an accept
 * flag. Dismissal closes the CallInsightView delegate through the router.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.core.extensions.initials
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallInvitation
import unnamed.CallInvitationListener2
import unnamed.CallNotificationDisplay
import unnamed.Call4
import unnamed.CallInsightView
import unnamed.ContactInfo
import unnamed.Mapper
import unnamed.ParticipantFactory

class TelecomConnectionPresenter(
    private val router: IRouter,
    private val metadataMapper: Mapper<Call4, ParcelableCall>,
    private val view: CallNotificationDisplay,
    private val callNotificationMapper: ParticipantFactory,
    private val appScope: AppScope,
) : CallInvitationListener2 {

    override fun onInvitationShown(
        isPersistent: Boolean,
        callInvitation: CallInvitation,
        call: Call4,
        fromPhoneNumber: String,
        people: ContactInfo?
    ) {
        // Falls back to the phone number when there is no contact, no name, or a blank name; a
        // name of "  " yields fromPhoneNumber.
        val name =
            people?.name?.takeUnless { it.isBlank() } ?: fromPhoneNumber
        // Initials come only from the contact name, so a number-only caller passes null initials
        // while still getting a display name.
        val notificationViewState =
            callNotificationMapper.createParticipant(
                participantDisplayName = name,
                initials = people?.name?.initials(),
                pictureUrl = people?.company,
                callInvitation = callInvitation,
                call = call
            )

        // Display work is launched on the app scope, so this method returns before the
        // notification changes.
        appScope.launch {
            if (isPersistent) {
                view.displayCallNotification(notificationViewState)
                // The icon variant is an extra step on top of the plain display, taken only when
                // the built state carries a picture URL.
                if (notificationViewState.pictureUrl != null) {
                    view.displayPersistentIncomingCallNotificationWithIcon(notificationViewState)
                }
            } else {
                view.hideCallNotification(notificationViewState)
                if (notificationViewState.pictureUrl != null) {
                    view.displayNonPersistentIncomingCallNotificationWithIcon(notificationViewState)
                }
            }
        }
    }

    override fun onDismissed() {
        router.callViewDelegateByType<CallInsightView> {
            onClose()
        }
    }

    /**
     * The cast throws ClassCastException if the invitation is not a ParcelableCallInvitation,
     * before navigation starts.
     */
    override fun onInvitationCanceled(callInvitation: CallInvitation, call: Call4) {
        router.navigateTo(
            destination = "/in-call",
            extras = mapOf(
                "EXTRA_INBOUND_CALL_INVITATION" to (callInvitation as ParcelableCallInvitation),
                "EXTRA_INBOUND_CALL_METADATA" to metadataMapper.map(call),
                "accept_call" to false
            ),
            flags = 9,
        )
    }

    /**
     * Same navigation as on cancel, differing only in the accept_call extra.
     */
    override fun onInvitationDeclined(callInvitation: CallInvitation, call: Call4) {
        router.navigateTo(
            destination = "/in-call",
            extras = mapOf(
                "EXTRA_INBOUND_CALL_INVITATION" to (callInvitation as ParcelableCallInvitation),
                "EXTRA_INBOUND_CALL_METADATA" to metadataMapper.map(call),
                "accept_call" to true
            ),
            flags = 9,
        )
    }
}
