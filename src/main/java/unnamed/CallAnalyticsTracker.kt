package unnamed

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType

/**
 * Each method builds one call analytics event; trackCallEvent returns Any instead. Live calls are
 * a [Call], calls of the history a [Call3]. userId is required on some methods and nullable on
 * others.
 */
interface CallAnalyticsTracker {
    fun trackCallQualityWarningDisplayed(userId: Int, call: Call3): TrackingEvent2
    fun trackMissedCallNotification(call: Call3, userId: Int?): TrackingEvent2
    fun trackCallQualityWarningClicked(userId: Int, currentCall: Call3, location: Location.Location, warnings: List<CallQualityIssue>): TrackingEvent2
    fun trackCallRecording(recordingAutoStarted: Boolean, currentCall: Call?, userId: Int): TrackingEvent2
    fun trackVoicemailPlayed(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent2
    fun trackCallRated(currentCall: Call, userId: Int, rating: Int, reason: BadReasonType?): TrackingEvent2
    fun trackHistoryListViewUpdated(callFilter: CallFilter, searchBarUsed: Boolean, userId: Int): TrackingEvent2

    /**
     * The screen methods take the screen as a plain String, so this interface fixes no set of
     * screen names.
     */
    fun trackRecordingShared(call: Call3, screen: String?, userId: Int): TrackingEvent2
    fun trackTranscriptionDisplayed(call: Call3, screen: String?, userId: Int): TrackingEvent2
    fun trackRecordingPlayed(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent2
    fun trackPlaybackSpeedChanged(speed: Float, call: Call3, screen: String?, userId: Int): TrackingEvent2
    fun trackVoicemailTranscriptionTriggered(fromScreen: String?, call: Call3, userId: Int): TrackingEvent2
    fun trackCallCancelled(call: Call, userId: Int?): TrackingEvent2
    fun trackCallReceived(call: Call, userId: Int?): TrackingEvent2
    fun trackHoldStatusUpdated(isHeld: Boolean, currentCall: Call?, userId: Int?): TrackingEvent2
    fun trackAudioOutput(currentCall: Call?, audioOutput: AudioOutput, userId: Int): TrackingEvent2
    fun trackMuteStatusUpdated(isMuted: Boolean, currentCall: Call?, userId: Int?): TrackingEvent2
    fun trackCallOpened(call: Call, userId: Int?): TrackingEvent2
    fun trackCallDeclined(call: Call, userId: Int?): TrackingEvent2
    fun trackCallTransfer(
        call: Call,
        userId: Int?,
        transferType: TransferType,
        applicativeReason: CallActionType?,
        transferee: TransfereeType,
    ): TrackingEvent2
    fun trackCallEvent(userId: Int, call: Call, event: CallEvent): Any
    fun trackEmergencyCall(phoneNumber: String, countryCode: String, userId: Int): TrackingEvent2
    fun trackCallInitialized(
        call: TrackedCall,
        fromSearch: Boolean,
        dialingMode: CallEventKey.DialingMode?,
        contactCategory: String?,
        userId: Int?,
    ): TrackingEvent2
    fun trackCallMissed(call: Call, userId: Int?): TrackingEvent2
    fun trackConferenceHoldParticipant(currentCall: Call, isTeammate: Boolean, userId: Int): TrackingEvent2
    fun trackConferenceHangupParticipant(currentCall: Call, participants: List<Participant>, participantId: String, userId: Int): TrackingEvent2
    fun trackConferenceParticipantsChanged(call: Call, isTeammate: Boolean, numberOfParticipants: Int, userId: Int): TrackingEvent2
    fun trackCallFailed(call: Call, failedMessage: String?, userId: Int?): TrackingEvent2
    fun trackCallEnded(
        call: Call,
        userId: Int,
        companyId: Int,
        duration: Long,
        didUserHangedUp: Boolean,
        rtcStats: RtcStats?,
        qualityIssueMessageDisplayed: Boolean,
    ): TrackingEvent2

    /**
     * Location events take the optional userId second and the call last, unlike most methods here,
     * so positional arguments must follow this order.
     */
    fun trackInsightCardOpened(location: Location.Location, userId: Int?, currentCall: Call?): TrackingEvent2
    fun trackInsightCardClosed(location: Location.Location, userId: Int?, currentCall: Call?): TrackingEvent2
}
