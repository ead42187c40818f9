/*
 * Declares the analytics events that call features produce. They cover the call lifecycle from
 * initialization to end; in-call controls such as hold, mute, audio output and recording;
 * transfers and conference participants; playback and transcription of recordings and voicemail;
 * history list views; quality warnings; insight cards; and emergency calls. Callers gather the
 * context for each event, such as location, filter, stats or participants, and pass it in. The
 * method turns that context into a TrackingEvent.
 */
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
    fun trackCallQualityWarningDisplayed(userId: Int, call: Call3): TrackingEvent
    fun trackMissedCallNotification(call: Call3, userId: Int?): TrackingEvent
    /**
     * The event is built from the whole warnings list together with the location where the warning
     * was clicked.
     */
    fun trackCallQualityWarningClicked(userId: Int, currentCall: Call3, location: Location.Location, warnings: List<CallQualityIssue>): TrackingEvent
    /**
     * recordingAutoStarted separates automatically started recordings from manual ones, and
     * currentCall may be null.
     */
    fun trackCallRecording(recordingAutoStarted: Boolean, currentCall: Call?, userId: Int): TrackingEvent
    fun trackVoicemailPlayed(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent
    /**
     * rating is a plain Int with no range fixed here, and reason may be null.
     */
    fun trackCallRated(currentCall: Call, userId: Int, rating: Int, reason: BadReasonType?): TrackingEvent
    fun trackHistoryListViewUpdated(callFilter: CallFilter, searchBarUsed: Boolean, userId: Int): TrackingEvent

    /**
     * The screen methods take the screen as a plain String, so this interface fixes no set of
     * screen names.
     */
    fun trackRecordingShared(call: Call3, screen: String?, userId: Int): TrackingEvent
    fun trackTranscriptionDisplayed(call: Call3, screen: String?, userId: Int): TrackingEvent
    fun trackRecordingPlayed(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent
    fun trackPlaybackSpeedChanged(speed: Float, call: Call3, screen: String?, userId: Int): TrackingEvent
    fun trackVoicemailTranscriptionTriggered(fromScreen: String?, call: Call3, userId: Int): TrackingEvent
    fun trackCallCancelled(call: Call, userId: Int?): TrackingEvent
    fun trackCallReceived(call: Call, userId: Int?): TrackingEvent
    fun trackHoldStatusUpdated(isHeld: Boolean, currentCall: Call?, userId: Int?): TrackingEvent
    fun trackAudioOutput(currentCall: Call?, audioOutput: AudioOutput, userId: Int): TrackingEvent
    fun trackMuteStatusUpdated(isMuted: Boolean, currentCall: Call?, userId: Int?): TrackingEvent
    fun trackCallOpened(call: Call, userId: Int?): TrackingEvent
    fun trackCallDeclined(call: Call, userId: Int?): TrackingEvent
    /**
     * applicativeReason is optional, while transferType and transferee are always required.
     */
    fun trackCallTransfer(
        call: Call,
        userId: Int?,
        transferType: TransferType,
        applicativeReason: CallActionType?,
        transferee: TransfereeType,
    ): TrackingEvent
    fun trackCallEvent(userId: Int, call: Call, event: CallEvent): Any
    /**
     * Takes only the dialed number and country code, so it can be built without any Call object.
     */
    fun trackEmergencyCall(phoneNumber: String, countryCode: String, userId: Int): TrackingEvent
    /**
     * Takes a TrackedCall rather than a Call, and the dialing mode and contact category may be
     * unknown.
     */
    fun trackCallInitialized(
        call: TrackedCall,
        fromSearch: Boolean,
        dialingMode: CallEventKey.DialingMode?,
        contactCategory: String?,
        userId: Int?,
    ): TrackingEvent
    fun trackCallMissed(call: Call, userId: Int?): TrackingEvent
    fun trackConferenceHoldParticipant(currentCall: Call, isTeammate: Boolean, userId: Int): TrackingEvent
    fun trackConferenceHangupParticipant(currentCall: Call, participants: List<Participant>, participantId: String, userId: Int): TrackingEvent
    fun trackConferenceParticipantsChanged(call: Call, isTeammate: Boolean, numberOfParticipants: Int, userId: Int): TrackingEvent
    fun trackCallFailed(call: Call, failedMessage: String?, userId: Int?): TrackingEvent
    /**
     * The signature does not fix the unit of duration, and rtcStats is optional.
     */
    fun trackCallEnded(
        call: Call,
        userId: Int,
        companyId: Int,
        duration: Long,
        didUserHangedUp: Boolean,
        rtcStats: RtcStats?,
        qualityIssueMessageDisplayed: Boolean,
    ): TrackingEvent

    /**
     * Opened and closed share one signature, so both ends of an insight card view carry the same
     * location and call.
     */
    fun trackInsightCardOpened(location: Location.Location, userId: Int?, currentCall: Call?): TrackingEvent
    fun trackInsightCardClosed(location: Location.Location, userId: Int?, currentCall: Call?): TrackingEvent
}
