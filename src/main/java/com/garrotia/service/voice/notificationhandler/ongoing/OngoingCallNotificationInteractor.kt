/*
 * Shows the other party of the current call in the ongoing-call notification, along with the
 * call's mute state and audio output, and handles the mute and speaker toggles.
 * fetchContactFromCall finds the participant, formats the number, looks up a teammate or searches
 * by phone number, and passes the result to the presenter. Both toggles change the call or audio
 * state first and then call fetchContactFromCall again so the notification picks up the new state.
 * fetchJob is the only mutable state: each fetch cancels the one before it.
 */
package com.garrotia.service.voice.notificationhandler.ongoing

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.CallDirection
import com.garrotia.entity.audio.AudioOutput
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AnalyticsCallGateway
import unnamed.AppScope
import unnamed.AudioGateway
import unnamed.AudioOutputCallback
import unnamed.Call
import unnamed.CallRepository3
import unnamed.CallSessionStore
import unnamed.Contact
import unnamed.CoroutineDispatchers
import unnamed.ContactRepository
import unnamed.DataCleaner
import unnamed.LocalContact
import unnamed.Logger
import unnamed.OngoingCallPresenter
import unnamed.Participant
import unnamed.PeopleSearchRepository
import unnamed.PhoneNumberUtils
import unnamed.ApiResult
import unnamed.SessionLifecycleListener
import unnamed.Teammate
import unnamed.ToggleMuteStatusUseCase
import unnamed.UserRepository
import unnamed.findTransferTarget

class OngoingCallNotificationInteractor(
    private val callGateway: CallRepository3,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val presenter: OngoingCallPresenter,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val userRepository: UserRepository,
    private val peopleDataSource: PeopleSearchRepository,
    private val audioGateway: AudioGateway,
    private val sensorGateway: SessionLifecycleListener,
    private val contactRepository: ContactRepository,
    private val audioOutputUseCase: AudioOutputCallback,
    private val appScope: AppScope,
    private val callSessionStore: CallSessionStore,
    private val dispatchers: CoroutineDispatchers,
    private val logger: Logger
) : ToggleMuteStatusUseCase, DataCleaner {
    /**
     * Holds the latest lookup coroutine so the next fetch can cancel it. It is null until the
     * first fetch.
     */
    private var fetchJob: Job? = null

    /**
     * nextOutput lets a caller name the output it is about to switch to, because the routing
     * change runs after this coroutine is launched. When it is null, the gateway's current output
     * is read.
     */
    fun fetchContactFromCall(
        call: Call,
        nextOutput: AudioOutput? = null
    ) {
        // Cancels an earlier lookup that is still running so it does not go on alongside the new
        // one.
        fetchJob?.cancel()
        fetchJob = appScope.launch(dispatchers.io) {
            // With no current user or no matching participant the coroutine ends and nothing is
            // presented.
            val currentUser = userRepository.getCurrentUser() ?: return@launch
            val currentUserId = currentUser.userId
            val participant = call.findTransferTarget(currentUserId) ?: return@launch

            val callerName = participant.resolveCallerName(call)
            val resolvedUserId = participant.userId
            // The number gets a leading plus and is formatted with the user's default country ISO,
            // or an empty string when there is none.
            val e164 = phoneNumberGateway.formatForDialing(
                callerName.ensurePlusPrefix(),
                currentUser.defaultCountryIso.orEmpty()
            )
            // Read when the fetch runs, so a fetch started after a mute toggle shows the new
            // state. Defaults to false when there is no current call.
            val isMuted = callGateway.getCurrentCall()?.isMuted ?: false
            val outputAudio = nextOutput ?: audioGateway.getCurrentOutput()

            // A teammate lookup needs both the teammate flag and a non-null userId. Otherwise the
            // unformatted callerName, not e164, is searched.
            val response = if (participant.isTeammate && resolvedUserId != null) {
                contactRepository.getTeammateByTeammateId(resolvedUserId)
            } else {
                peopleDataSource.searchByPhoneNumber(callerName)
            }
            try {
                when (response) {
                    is ApiResult.Success -> {
                        // A success holding any type other than these three presents nothing.
                        when (val contact = response.value) {
                            is Contact,
                            is LocalContact,
                            is Teammate -> {
                                presenter.showContact(
                                    call = call,
                                    phoneNumber = e164,
                                    contactResponse = contact,
                                    isMuted = isMuted,
                                    outputAudio = outputAudio
                                )
                            }
                        }
                    }
                    is ApiResult.Failure -> {
                        // A failed lookup still presents the call, with a null contact.
                        logger.verbose("No contact found with phone number $callerName")
                        presenter.showContact(
                            call = call,
                            phoneNumber = e164,
                            contactResponse = null,
                            isMuted = isMuted,
                            outputAudio = outputAudio
                        )
                    }
                }
            } catch (e: CancellationException) {
                logger.error("Error fetching contact for ongoing call notification", e)
            }
        }
    }

    override suspend fun toggleMuteStatus() {
        val call = callGateway.getCurrentCall() ?: return

        // Holds the new state: true when the call was not muted before, so it gets muted now.
        val isMuted = callGateway.getCurrentCall()?.isMuted != true
        if (isMuted) callGateway.muteCall()  // mutes mic input
        else callGateway.unmuteCall()        // unmutes mic input
        // Read again after the mute change so analytics gets the updated call.
        val updatedCall: Call? = callGateway.getCurrentCall()
        // send analytics
        analyticsCallGateway.trackMuteStatusUpdated(!isMuted, updatedCall)

        // update audio session status after mute action
        callSessionStore.updateSession { session -> session.copy(isMuted = isMuted) }

        // Refreshes the notification, which reads the mute state from the gateway again.
        fetchContactFromCall(call)
    }

    override suspend fun toggleAudioOutput() {
        val call = callGateway.getCurrentCall() ?: return
        val output = audioGateway.getCurrentOutput()
        when (output) {
            AudioOutput.SPEAKER -> {
                // The notification is told PHONE up front, even if Bluetooth or a wired headset is
                // selected just after.
                fetchContactFromCall(call, AudioOutput.PHONE)
                audioGateway.routeToPhone()
                // Leaving the speaker: prefer Bluetooth, then a wired headset, else the earpiece
                if (audioGateway.isBluetoothAvailable()) {
                    audioOutputUseCase.onOutputSelected(AudioOutput.BLUETOOTH)
                } else if (audioGateway.isWiredHeadsetConnected) {
                    audioOutputUseCase.onOutputSelected(AudioOutput.WIRED_HEADSET)
                } else {
                    audioOutputUseCase.onOutputSelected(AudioOutput.PHONE)
                    // The session-end hook runs only on the earpiece fallback, and the start hook
                    // runs only when switching to the speaker.
                    sensorGateway.onSessionEnd()
                }
            }
            else -> {
                // Any output other than the speaker, including phone, Bluetooth and wired,
                // switches to the speaker.
                fetchContactFromCall(call, AudioOutput.SPEAKER)

                audioGateway.routeToSpeaker()
                audioOutputUseCase.onOutputSelected(AudioOutput.SPEAKER)
                sensorGateway.onSessionStart()
            }
        }
    }

    /**
     * Uses the participant's contactNumber unless it is blank. For example, a blank number on an
     * inbound call gives the call's from value, and on any other direction its to value.
     */
    private fun Participant.resolveCallerName(call: Call): String =
        contactNumber.ifBlank {
            if (call.callDirection == CallDirection.INBOUND) from else to
        }
}
