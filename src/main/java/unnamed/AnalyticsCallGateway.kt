/*
 * Declares the analytics events of a call's life: calls that start, arrive, end, are missed,
 * declined, cancelled or failed, plus transfers, conference changes, in-call controls, recordings
 * and the history screens.
 */
package unnamed

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType

interface AnalyticsCallGateway {
    /**
     * Reports an ended call with its duration, whether the user hung up, optional call statistics
     * and whether a quality-issue message was shown.
     */
    fun trackCallEnded(call: Call, duration: Long, didUserHangedUp: Boolean, rtcStats: RtcStats?, qualityIssueMessageDisplayed: Boolean)
    fun trackCallInitialized(fromSearch: Boolean, call: TrackedCall, dialingMode: DialingMode?, contactCategory: String?)
    fun trackEmergencyCall(phoneNumber: String, countryCode: String)
    fun trackCallReceived(call: Call)
    fun track(call: Call?, event: CallEvent)
    fun trackWarmTransfer(call: Call, callActionType: CallActionType, transferee: TransfereeType)
    fun trackColdTransfer(call: Call, transferee: TransfereeType)
    fun trackCallMissed(call: Call)
    fun trackCallFailed(call: Call, failedMessage: String?)
    fun trackCallOpened(call: Call)
    /**
     * The transcription, recording and voicemail events take the history item Call3 rather than
     * the live Call, along with the screen they came from, which may be null.
     */
    fun trackTranscriptionDisplayed(call: Call3, screen: String?)
    fun trackRecordingPlayed(call: Call3, fromScreen: String?)
    fun trackRecordingShared(call: Call3, screen: String?)
    fun trackVoicemailPlayed(call: Call3, fromScreen: String?)
    fun trackHistoryListViewUpdated(callFilter: CallFilter, searchBarUsed: Boolean)
    fun trackPlaybackSpeedChanged(speed: Float, call: Call3, screen: String?)
    fun trackCallRated(currentCall: Call, rating: Int, reason: BadReasonType?)
    /**
     * The in-call control events take a nullable current call, so they can be reported with no
     * call at hand.
     */
    fun trackCallRecording(isRecordingAutoStarted: Boolean, currentCall: Call?)
    fun trackMuteStatusUpdated(isMuted: Boolean, currentCall: Call?)
    fun trackHoldStatusUpdated(isHeld: Boolean, currentCall: Call?)
    fun trackAudioOutput(currentCall: Call?, audioOutput: AudioOutput)
    fun trackInsightCardOpened(location: Location, currentCall: Call?)
    fun trackInsightCardClosed(location: Location, currentCall: Call?)
    fun trackCallQualityWarningDisplayed(currentCall: Call3)
    fun trackCallQualityWarningClicked(currentCall: Call3, location: Location, warnings: List<CallQualityIssue>)
    /**
     * An overload of trackCallMissed for a history item; the earlier one takes a live call.
     */
    fun trackCallMissed(call: Call3)
    fun trackCallDeclined(call: Call)
    fun trackCallCancelled(call: Call)
    fun trackConferenceHoldParticipant(currentCall: Call, isTeammate: Boolean)
    /**
     * participantId names the participant being hung up; participants is the conference's list.
     */
    fun trackConferenceHangupParticipant(currentCall: Call, participants: List<Participant>, participantId: String)
    fun trackAddParticipantToCall(call: Call, isTeammate: Boolean, numberOfParticipants: Int)

    /** A call started by the user from a screen (not from a search), without a contact category. */
    fun trackCallInitiated(event: TrackedCall, dialingMode: DialingMode?) = trackCallInitialized(false, event, dialingMode, null)
}
