/*
 * Turns call data into notification view states and forwards call events to the router's view
 * delegates. Contact display names come from InCallMapper, and buildViewState joins that name with
 * mute, audio output, number, initials and company through NotificationMapper. Both ongoing-call
 * notification methods are built on that view state. Incoming calls get a participant from
 * ParticipantFactory, which is shown at once, with an icon variant launched on appScope only when
 * a picture URL exists. Termination both notifies the call delegate and cancels the ongoing
 * notification.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.core.extensions.initials
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.Call4
import unnamed.CallInvitation
import unnamed.CallNotificationDisplay
import unnamed.CallViewDelegate
import unnamed.Dismissible
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.HoldController
import unnamed.InCallMapper
import unnamed.NotificationMapper
import unnamed.OngoingCallNotificationViewState
import unnamed.ParticipantFactory
import unnamed.Reloadable

class InCallPresenter(
    private val viewStateMapper: InCallMapper,
    private val notificationView: CallNotificationDisplay,
    private val router: IRouter,
    private val mapper: NotificationMapper,
    private val appScope: AppScope,
    private val callNotificationMapper: ParticipantFactory,
) : HoldController {

    override fun displayBarOnlyIncomingCallNotification(
        defaultPhoneNumber: String,
        people: ContactInfo?,
        callInvitation: CallInvitation,
        call: Call4,
        isConference: Boolean,
    ) {
        // Conference calls show the fixed label "Conference" instead of the mapped contact name;
        // initials and company come from people and may be null.
        val caller =
            callNotificationMapper.createParticipant(
                if (isConference) "Conference" else viewStateMapper.toContactViewState(call, people, defaultPhoneNumber).displayName,
                people?.initials,
                people?.company,
                callInvitation,
                call,
            )

        notificationView.updateCallNotification(caller)
        // The icon variant runs in a coroutine on appScope because this method is not suspending;
        // the notification update above always happens first.
        caller.pictureUrl?.let { appScope.launch { notificationView.displayBarOnlyIncomingCallNotificationWithIcon(caller) } }
    }

    override fun dispatchCallTermination() {
        // The CallViewDelegate is told first, and only then is the ongoing notification cancelled.
        router.callViewDelegateByType<CallViewDelegate> { onCallTerminated() }
        notificationView.cancelOngoingCallNotification()
    }

    override suspend fun updateOngoingCall(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    ) {
        val viewState = buildViewState(call, defaultPhoneNumber, people, isMuted, audioOutput)
        notificationView.displayOngoingCallNotification(viewState)

        // The plain notification is always posted first, then repeated with the icon variant when
        // a picture URL exists, so both display calls run in that case.
        if (viewState.pictureUrl != null) notificationView.displayOngoingCallNotificationWithIcon(viewState)
    }

    override suspend fun refreshOrDisplayOngoingCall(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    ) {
        val viewState = buildViewState(call, defaultPhoneNumber, people, isMuted, audioOutput)
        // Unlike updateOngoingCall, exactly one display call runs here: the icon variant when a
        // picture URL exists, otherwise the plain one.
        if (viewState.pictureUrl != null) notificationView.displayOngoingCallNotificationWithIcon(viewState)
        else notificationView.displayOngoingCallNotification(viewState)
    }

    override suspend fun displayContact(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
    ) {
        val contactViewData = viewStateMapper.toContactViewState(call, people, defaultPhoneNumber)
        router.callViewDelegateByType<CallViewDelegate> { showContact(contactViewData.displayName) }
    }

    override fun openAudioOutput() {
        router.navigateTo("/audio-output")
    }

    override suspend fun displayConferenceCall(numberOfParticipants: Int) {
        router.callViewDelegateByType<Dismissible> { dismiss() }
    }

    override suspend fun displayHoldCallStatus(holdStatus: HoldStatus) {
        router.callViewDelegateByType<CallViewDelegate> { showHoldStatus(holdStatus) }
    }

    override fun addContactToRecents(contact: Contact) {
        router.callViewDelegateByType<Reloadable> { reload() }
    }

    fun buildViewState(
        call: Call4,
        defaultPhoneNumber: String,
        people: ContactInfo?,
        isMuted: Boolean,
        audioOutput: AudioOutput,
    ): OngoingCallNotificationViewState {
        // Missing contact info gives empty initials and a null company, and the number is always
        // defaultPhoneNumber rather than anything read from the call.
        val contactViewData = viewStateMapper.toContactViewState(call, people, defaultPhoneNumber)
        return mapper.map(
            displayName = contactViewData.displayName,
            isMuted = isMuted,
            audioOutput = audioOutput,
            number = defaultPhoneNumber,
            initials = people?.initials ?: "",
            company = people?.company,
        )
    }
}
