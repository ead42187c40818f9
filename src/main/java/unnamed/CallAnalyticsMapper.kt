/*
 * Declares how call state, invitations, participants, RTC stats, quality warnings and audio
 * routing become analytics log types and key-value payloads.
 */
package unnamed

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode

interface CallAnalyticsMapper {
    /**
     * Takes a nullable status but must still return a LogType.
     */
    fun toLogType(status: CallEventType?): LogType
    fun buildCallPayload(call: Call?): Map<String, Any>
    fun buildCallInfoPayload(call: CallInvitation): Map<String, Any?>
    /**
     * Participants become three nested levels of string keys that end in field values.
     */
    fun buildParticipantsPayload(participants: List<Participant>): Map<String, Map<String, Map<String, Any?>>>
    fun buildRtcStatsPayload(rtcStats: RtcStats?, call: Call): Map<String, Any>
    fun buildWarningsPayload(call: Call?, warnings: List<CallQualityIssue>): Map<String, Any>
    fun buildAudioPayload(
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode
    ): Map<String, Any?>
}
