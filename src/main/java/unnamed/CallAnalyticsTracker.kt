package unnamed

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType

/**
 * Each method builds one call analytics event. Most return a nullable TrackingEvent2, so an
 * implementation may produce no event, but trackCallEvent returns Any instead. userId is required
 * on some methods and nullable on others, so callers without a known user can reach only the
 * nullable ones.
 */
interface CallAnalyticsTracker {
    /**
     * The screen view, close and navigation methods take the screen as a plain String, so this
     * interface fixes no set of screen names.
     */
    fun trackCallScreenViewed(call: Call, screen: String, userId: Int): TrackingEvent2?
    fun trackCallScreenClosed(call: Call, screen: String, userId: Int): TrackingEvent2?
    fun trackCallNavigation(fromScreen: String, call: Call, userId: Int): TrackingEvent2?
    fun trackCallAnswered(userId: Int, call: Call): TrackingEvent2?
    fun trackCallDeclined(call: Call, userId: Int?): TrackingEvent2?
    fun trackConferenceStarted(call: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallEnded(
        call: CurrentCall,
        userId: Int,
        companyId: Int,
        duration: Long,
        didUserHangedUp: Boolean,
        rtcStats: RtcStats,
        qualityIssueMessageDisplayed: Boolean,
    ): TrackingEvent2?

    fun trackCallFailed(call: CurrentCall, failedMessage: String, userId: Int?): TrackingEvent2?
    fun trackOutboundCall(
        call: TrackedCall,
        fromSearch: Boolean,
        dialingMode: CallEventKey.DialingMode,
        contactCategory: String,
        userId: Int?,
    ): TrackingEvent2?

    fun trackDialedNumber(phoneNumber: String, countryCode: String, userId: Int): TrackingEvent2?
    fun trackCallRated(currentCall: CurrentCall, userId: Int, rating: Int, reason: BadReasonType): TrackingEvent2?
    fun trackCallHeld(call: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallUnheld(call: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallSpeakerToggled(call: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallRecordingToggled(call: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallTransfer(
        call: CurrentCall,
        userId: Int?,
        transferType: TransferType,
        callActionType: CallActionType,
        transferee: TransfereeType,
    ): TrackingEvent2?

    fun trackCallHoldToggled(isHeld: Boolean, currentCall: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackMuteToggled(isMuted: Boolean, currentCall: CurrentCall, userId: Int?): TrackingEvent2?
    fun trackCallEvent(userId: Int, call: CurrentCall, event: CallEvent): Any
    /**
     * Location events take the optional userId second and the call last, unlike most methods here,
     * so positional arguments must follow this order.
     */
    fun trackCallLocationShown(location: Location.Location, userId: Int?, currentCall: CurrentCall): TrackingEvent2?
    fun trackCallLocationHidden(location: Location.Location, userId: Int?, currentCall: CurrentCall): TrackingEvent2?
    fun trackCallOpened(call: Call, fromScreen: String, userId: Int?): TrackingEvent2?
    fun trackCallDetailsOpened(call: Call, fromScreen: String, userId: Int?): TrackingEvent2?

    fun trackCallFilterApplied(
        callFilter: CallFilter,
        searchBarUsed: Boolean,
        userId: Int,
    ): TrackingEvent2?

    fun trackRecordingStarted(recordingAutoStarted: Boolean, currentCall: CurrentCall, userId: Int): TrackingEvent2?

    fun trackAudioOutputChanged(currentCall: CurrentCall, audioOutput: AudioOutput, userId: Int): TrackingEvent2?

    fun trackPlaybackSpeedChanged(speed: Float, call: Call, screen: String, userId: Int): TrackingEvent2?

    fun trackConferenceParticipantsChanged(call: CurrentCall, isTeammate: Boolean, numberOfParticipants: Int, userId: Int): TrackingEvent2?

    fun trackParticipantRemoved(currentCall: CurrentCall, participants: List<Participant>, participantId: String, userId: Int): TrackingEvent2?

    fun trackParticipantAdded(currentCall: CurrentCall, isTeammate: Boolean, userId: Int): TrackingEvent2?

    fun trackCallWarnings(userId: Int, currentCall: CurrentCall, location: Location.Location, warnings: List<CallWarning>): TrackingEvent2?

}
