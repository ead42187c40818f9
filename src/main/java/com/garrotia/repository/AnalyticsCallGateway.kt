/*
 * Sends call-related analytics events to a tracking service without blocking the caller. Each
 * public method starts a separate coroutine on appScope using the Default dispatcher and returns
 * at once. This code sets no order between those coroutines. Inside each coroutine the current
 * user is looked up, usually through trackWithContext. analyticsMapper then builds a TrackingEvent
 * from the call data and the user's ids, and service.trackEvent sends it. When there is no current
 * user, the coroutine ends and nothing is sent. A null call makes the nullable-call methods return
 * early, except trackAudioOutput.
 */
package com.garrotia.repository

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker5
import unnamed.AppScope
import unnamed.Call
import unnamed.CallAnalyticsGateway
import unnamed.CallAnalyticsTracker
import unnamed.Call3
import unnamed.CallDetailsEvent
import unnamed.CarrierNetworkTransferEvent
import unnamed.CallEvent
import unnamed.CallFilter
import unnamed.CallQualityIssue
import unnamed.DispatcherProvider
import unnamed.EventHandlerRegistry
import unnamed.Participant
import unnamed.RtcStats
import unnamed.TrackedCall
import unnamed.TrackingEvent
import unnamed.UserRepository

/**
 * Implements CallAnalyticsGateway by handing event construction to analyticsMapper and delivery to
 * service. userRepository supplies the user id, and the company id where one is needed. appScope
 * and dispatchers decide where the work runs, so callers never wait on a lookup or a send.
 */
class AnalyticsCallGateway(
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val analyticsMapper: CallAnalyticsTracker
) : CallAnalyticsGateway {

    override fun trackCallEnded(
        call: Call,
        duration: Long,
        didUserHangedUp: Boolean,
        rtcStats: RtcStats?,
        qualityIssueMessageDisplayed: Boolean
    ) {
        // Launching here means the caller gets no result and no error from tracking. The mapper
        // and service calls all happen later, on the coroutine.
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // This is the only method that passes companyId to the mapper. The other methods
                // use only the userId from TrackingContext.
                analyticsMapper.trackCallEnded(
                    call,
                    it.userId,
                    it.companyId,
                    duration,
                    didUserHangedUp,
                    rtcStats,
                    qualityIssueMessageDisplayed,
                )
            }
        }
    }

    override fun trackCallInitialized(
        fromSearch: Boolean,
        call: TrackedCall,
        dialingMode: DialingMode?,
        contactCategory: String?
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallInitialized(
                    call,
                    fromSearch,
                    dialingMode,
                    contactCategory,
                    it.userId
                )
            }
        }
    }

    override fun trackEmergencyCall(phoneNumber: String, countryCode: String) {
        appScope.launch(dispatchers.Default) {
            trackWithContext { analyticsMapper.trackEmergencyCall(phoneNumber, countryCode, it.userId) }
        }
    }

    override fun trackCallReceived(call: Call) {
        appScope.launch(dispatchers.Default) {
            trackWithContext { analyticsMapper.trackCallReceived(call, it.userId) }
        }
    }

    /**
     * This method differs from the rest. It does not use trackWithContext, and the built event is
     * passed through EventHandlerRegistry.dispatchEvent before it is sent.
     */
    override fun track(call: Call?, event: CallEvent) {
        appScope.launch(dispatchers.Default) {
            // The call is checked before the user lookup, so a null call costs no repository
            // access.
            call ?: return@launch
            val user = userRepository.getCurrentUser() ?: return@launch
            // This when is used as an expression with no else branch, so it must cover every
            // CallEvent subtype. Each branch smart-casts event, which lets a different
            // trackCallEvent overload be chosen at compile time. Adding a new CallEvent subtype
            // needs a new branch here or the code will not compile.
            val analyticsEvent = when (event) {
                is CallDetailsEvent -> analyticsMapper.trackCallEvent(user.userId, call, event)
                is CarrierNetworkTransferEvent -> analyticsMapper.trackCallEvent(
                    user.userId,
                    call,
                    event
                )
            }
            // The mapped event goes through EventHandlerRegistry.dispatchEvent first, and
            // service.trackEvent receives whatever that call returns.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(analyticsEvent))
        }
    }

    override fun trackWarmTransfer(
        call: Call,
        callActionType: CallActionType,
        transferee: TransfereeType
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // A warm transfer carries the callActionType that led to it. trackColdTransfer
                // uses the same mapper method with COLD_TRANSFER and a null action type.
                analyticsMapper.trackCallTransfer(call, it.userId, TransferType.WARM_TRANSFER, callActionType, transferee)
            }
        }
    }

    override fun trackColdTransfer(call: Call, transferee: TransfereeType) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // There is no action type for a cold transfer, so null is passed where the warm
                // path passes callActionType.
                analyticsMapper.trackCallTransfer(call, it.userId, TransferType.COLD_TRANSFER, null, transferee)
            }
        }
    }

    override fun trackCallMissed(call: Call) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallMissed(
                    call,
                    it.userId,
                )
            }
        }
    }

    override fun trackCallFailed(
        call: Call,
        failedMessage: String?
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallFailed(
                    call,
                    failedMessage,
                    it.userId
                )
            }
        }
    }

    override fun trackCallOpened(call: Call) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallOpened(
                    call,
                    it.userId
                )
            }
        }
    }

    override fun trackTranscriptionDisplayed(call: Call3, screen: String?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext { analyticsMapper.trackTranscriptionDisplayed(call, screen, it.userId) }
        }
    }

    override fun trackRecordingPlayed(call: Call3, fromScreen: String?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackRecordingPlayed(
                    call,
                    fromScreen,
                    it.userId
                )
            }
        }
    }

    override fun trackRecordingShared(call: Call3, screen: String?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext { analyticsMapper.trackRecordingShared(call, screen, it.userId) }
        }
    }

    override fun trackVoicemailPlayed(call: Call3, fromScreen: String?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackVoicemailPlayed(
                    call,
                    fromScreen,
                    it.userId
                )
            }
        }
    }

    override fun trackHistoryListViewUpdated(callFilter: CallFilter, searchBarUsed: Boolean) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackHistoryListViewUpdated(
                    callFilter, searchBarUsed, it.userId
                )
            }
        }
    }

    override fun trackPlaybackSpeedChanged(speed: Float, call: Call3, screen: String?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackPlaybackSpeedChanged(
                    speed,
                    call,
                    screen,
                    it.userId
                )
            }
        }
    }

    /**
     * rating is passed through unchanged, and reason may be null. Any range check on rating or any
     * link between rating and reason would have to live in the mapper, not here.
     */
    override fun trackCallRated(
        currentCall: Call,
        rating: Int,
        reason: BadReasonType?,
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallRated(
                    currentCall,
                    it.userId,
                    rating,
                    reason
                )
            }
        }
    }

    override fun trackCallRecording(isRecordingAutoStarted: Boolean, currentCall: Call?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // The null check runs inside the block, after trackWithContext has already looked
                // up the user. So a null currentCall still costs one getCurrentUser call and then
                // ends the coroutine. return@launch can leave the whole coroutine from inside the
                // lambda only because trackWithContext is inline. That return also skips
                // service.trackEvent.
                currentCall ?: return@launch
                analyticsMapper.trackCallRecording(isRecordingAutoStarted, currentCall, it.userId)
            }
        }
    }

    override fun trackMuteStatusUpdated(isMuted: Boolean, currentCall: Call?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // Same early exit as the recording method. When currentCall is null, the user
                // lookup happens but the mapper and service are never called.
                currentCall ?: return@launch
                analyticsMapper.trackMuteStatusUpdated(isMuted, currentCall, it.userId)
            }
        }
    }

    override fun trackHoldStatusUpdated(isHeld: Boolean, currentCall: Call?) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                currentCall ?: return@launch
                analyticsMapper.trackHoldStatusUpdated(isHeld, currentCall, it.userId)
            }
        }
    }

    override fun trackAudioOutput(currentCall: Call?, audioOutput: AudioOutput) {
        appScope.launch(dispatchers.Default) {
            // Unlike the mute, hold and insight-card methods, this one does not skip a null
            // currentCall. The nullable call goes straight to the mapper, so an audio-output event
            // is still built and sent when no call is given.
            trackWithContext {
                analyticsMapper.trackAudioOutput(
                    currentCall,
                    audioOutput,
                    it.userId
                )
            }
        }
    }

    override fun trackInsightCardOpened(
        location: Location,
        currentCall: Call?
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // When currentCall is null, no insight-card event is sent. The named arguments pin
                // each value to the mapper parameter of the same name.
                currentCall ?: return@launch
                analyticsMapper.trackInsightCardOpened(
                    location = location,
                    currentCall = currentCall,
                    userId = it.userId
                )
            }
        }
    }

    override fun trackInsightCardClosed(
        location: Location,
        currentCall: Call?
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                currentCall ?: return@launch
                analyticsMapper.trackInsightCardClosed(
                    location = location,
                    currentCall = currentCall,
                    userId = it.userId
                )
            }
        }
    }

    /**
     * Call3-based methods pass the user id after the call for most events. This one and
     * trackCallQualityWarningClicked pass it first, matching how the mapper functions are called
     * here.
     */
    override fun trackCallQualityWarningDisplayed(currentCall: Call3) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallQualityWarningDisplayed(
                    it.userId,
                    currentCall
                )
            }
        }
    }

    override fun trackCallQualityWarningClicked(
        currentCall: Call3,
        location: Location,
        warnings: List<CallQualityIssue>
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                // warnings is passed through as given. An empty list still produces and sends an
                // event.
                analyticsMapper.trackCallQualityWarningClicked(
                    it.userId,
                    currentCall,
                    location,
                    warnings
                )
            }
        }
    }

    /**
     * This overload takes a Call3 and records the missed-call notification event. That is a
     * different event from trackCallMissed(Call), which goes to the mapper's trackCallMissed.
     */
    override fun trackCallMissed(call: Call3) {
        // Even though this overload shares a name with trackCallMissed(Call), it reaches a
        // different mapper method. Which one runs depends on the static type of the argument: Call
        // or Call3.
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackMissedCallNotification(call, it.userId)
            }
        }
    }

    override fun trackCallDeclined(call: Call) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallDeclined(call, it.userId)
            }
        }
    }

    override fun trackCallCancelled(call: Call) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackCallCancelled(call, it.userId)
            }
        }
    }

    /**
     * isTeammate is passed straight to the mapper. Any split between teammate and external
     * participants is decided there.
     */
    override fun trackConferenceHoldParticipant(
        currentCall: Call,
        isTeammate: Boolean
    ) {
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackConferenceHoldParticipant(
                    currentCall,
                    isTeammate,
                    it.userId
                )
            }
        }
    }

    override fun trackConferenceHangupParticipant(
        currentCall: Call,
        participants: List<Participant>,
        participantId: String
    ) {
        // participants and participantId go to the mapper together. Any lookup of participantId
        // within the list happens there, not here.
        appScope.launch(dispatchers.Default) {
            trackWithContext {
                analyticsMapper.trackConferenceHangupParticipant(
                    currentCall,
                    participants,
                    participantId,
                    it.userId
                )
            }
        }
    }

    override fun trackAddParticipantToCall(
        call: Call,
        isTeammate: Boolean,
        numberOfParticipants: Int
    ) {
        appScope.launch(dispatchers.Default) {
            // The user is looked up directly instead of through trackWithContext. The result is
            // the same: no user, no event. companyId is not read here.
            val user = userRepository.getCurrentUser() ?: return@launch
            service.trackEvent(
                analyticsMapper.trackConferenceParticipantsChanged(
                    call,
                    isTeammate,
                    numberOfParticipants,
                    user.userId
                )
            )
        }
    }

    /** Builds the event for the signed-in user and sends it; does nothing without a user. */
    private suspend inline fun trackWithContext(
        block: (TrackingContext) -> TrackingEvent
    ) {
        // Returning here stops the work before block runs, so the mapper is never asked to build
        // an event without a user id.
        val userDTO = userRepository.getCurrentUser() ?: return
        // userId and companyId are read once from the same user object, so both ids in one
        // TrackingContext belong to one user.
        val trackingContext = TrackingContext(userDTO.userId, userDTO.companyId)
        // The event is built and then sent in the same coroutine, right after the lookup. Because
        // the function is inline, a return@launch inside block leaves the calling coroutine before
        // this send happens.
        service.trackEvent(block(trackingContext))
    }

    /**
     * This holds the two Int ids that blocks read as it.userId and it.companyId. A new one is
     * created for each tracked event, and none is stored after the event is sent.
     */
    data class TrackingContext(val userId: Int, val companyId: Int)
}
