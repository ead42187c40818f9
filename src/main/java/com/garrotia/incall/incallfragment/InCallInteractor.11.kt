package com.garrotia.incall.incallfragment

import java.util.concurrent.CancellationException
import unnamed.AudioGateway
import unnamed.CallInvitation
import unnamed.CallRepository3
import unnamed.ContactRepository3
import unnamed.Call4
import unnamed.ColorSchemeProvider
import unnamed.AnalyticsCallGateway2
import unnamed.AnalyticsTracker3
import unnamed.AppScope
import unnamed.InboundRecordingProvider
import unnamed.PhoneNumberValidator
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.SessionLifecycleListener
import unnamed.TelecomCallHandler
import unnamed.TrackMetadataHandler
import unnamed.toFailureException

internal class InCallInteractor(
    private val callRepository: CallRepository3,
    private val contactRepository: ContactRepository3,
    private val trackMetadataHandler: TrackMetadataHandler,
    private val sessionLifecycleListener: SessionLifecycleListener,
    private val audioOutputHandler: AudioGateway,
    private val phoneNumberFormatter: PhoneNumberValidator,
    private val callAnalyticsTracker: AnalyticsCallGateway2,
    private val analyticsTracker: AnalyticsTracker3,
    private val telecomCallHandler: TelecomCallHandler,
    private val appScope: AppScope,
    private val appDispatchers: ColorSchemeProvider,
    private val logger: Logger2,
) {

    // Loads the teammate, then shows the contact for the current call and reports it
    // together with the mute state and the audio output.
    suspend fun fetchTeammate(
        teammateId: String,
        callInvitation: CallInvitation?
    ) {
        try {
            val fetchResult = contactRepository.getTeammateById(teammateId)
            // A failed lookup is logged and ends the call here, so nothing is displayed or
            // tracked.
            val contact = when (fetchResult) {
                is ApiResult.Success -> fetchResult.value
                is ApiResult.Failure -> return logger.logThrowableWithDefaults(fetchResult.toFailureException())
            }

            val call: Call4?
            val isMuted = callRepository.fetchCall()?.isMuted() == true
            val audioType = audioOutputHandler.getOutput()

            call = callRepository.fetchCall()
            // Branch order matters: a conference call is only tracked, never displayed, even if it
            // would also pass the later checks.
            when {
                call?.isConference() == true -> {
                    callAnalyticsTracker.d(
                        call = call,
                        caller = "",
                        contact = contact,
                        isMuted = isMuted,
                        activeDevice = audioType
                    )
                }

                // The call may still be null here, so isEligibleCall receives a nullable call.
                call.isEligibleCall() -> {
                    displayContact(
                        call = call,
                        defaultPhoneNumber = "",
                        people = contact
                    )
                    callAnalyticsTracker.c(
                        call = call,
                        caller = "",
                        contact = contact,
                        isMuted = isMuted,
                        activeDevice = audioType
                    )
                }

                // Reached only when the call is neither a conference nor eligible; if no branch
                // matches, nothing is shown or tracked.
                callInvitation != null && call != null -> {
                    displayContact(
                        call = call,
                        defaultPhoneNumber = "",
                        people = contact
                    )
                    callAnalyticsTracker.h(
                        caller = "",
                        contact = contact,
                        callInvitation = callInvitation,
                        call = call
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is reported through b; other exceptions pass to the caller.
            callAnalyticsTracker.b()
        }
    }

    companion object {
        val instance = InboundRecordingProvider.defaultState
    }
}
