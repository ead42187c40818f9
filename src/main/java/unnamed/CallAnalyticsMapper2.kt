/*
 * Turns call-related domain objects into nested String-keyed maps used as analytics payloads, and
 * picks a LogType for each call status. Most build methods wrap their content under one top-level
 * key ("call", "call_quality", "audio-output" or "participants"); buildWarningsPayload returns its
 * fields without a wrapper. Private when-mappers turn enums into lowercase snake-case strings.
 * They list every constant with no else branch, so a new constant stops compilation until it is
 * mapped. The class holds no state, so its methods can be called in any order.
 */
package unnamed

import com.garrotia.entity.CallDirection
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Source
import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.audio.RingerMode
import com.garrotia.entity.callaction.RecordingStatus
import kotlin.math.roundToInt

internal class CallAnalyticsMapper2 : CallAnalyticsMapper {

    /**
     * Builds the Call Info payload which contains the [CallInvitation] information.
     */
    override fun buildCallInfoPayload(call: CallInvitation): Map<String, Any> {
        // Uses the same "call" wrapper and call_uuid key as buildCallPayload, but reads callId
        // rather than communicationId.
        val content = mapOf(
            "call_uuid" to call.callId,
            "from" to call.from,
            "to" to call.to
        )

        return mapOf("call" to content)
    }

    /**
     * Builds the Call payload which contains the [Call] information.
     */
    override fun buildCallPayload(call: Call?): Map<String, Any> {

        // A null call yields an empty map, not a "call" entry with empty content.
        if (call == null) return emptyMap()

        // If reading communicationId throws, call_uuid becomes the literal string "null" and the
        // exception does not escape. The map is typed Any? so nullable fields can be stored.
        val content = mutableMapOf<String, Any?>(
            "call_uuid" to runCatching { call.communicationId }.getOrDefault("null"),
            "status" to mapCallStatus(call.callStatus),
            "direction" to mapDirection(call.callDirection),
            "source" to mapSource(call.callSource),
            "from" to call.from,
            "to" to call.to,
            "is_conference" to call.isConference,
            "is_muted" to call.isMuted,
            "recording_status" to mapRecordingStatus(call.recordingStatus),
            "dtmf_status" to call.keyboardValue
        )

        // Error code and message are added only for Error and Failure statuses. For every other
        // status the twilio_error keys are absent.
        when (val status = call.callStatus) {
            is CallEventType.Error -> content.putTwilioError(status.codeError, status.errorMessage)
            is CallEventType.Failure -> content.putTwilioError(status.codeError, status.errorMessage)
            else -> Unit
        }

        return mapOf("call" to content)
    }

    /**
     * Builds the Call Information warning payload which contains the [CallQualityIssue].
     */
    override fun buildWarningsPayload(call: Call?, warnings: List<CallQualityIssue>): Map<String, Any> {

        // Warnings are matched by name, and any name not listed is dropped, so the output list can
        // be shorter than the input. CONSTANT_AUDIO_IN_LEVEL is sent as constant_audio_level.
        val mappedWarnings = warnings.mapNotNull {
            when (it.name) {
                "HIGH_PACKET_LOSS" -> "high_packet_loss"
                "LOW_MOS" -> "low_mos"
                "CONSTANT_AUDIO_IN_LEVEL" -> "constant_audio_level"
                "HIGH_JITTER" -> "high_jitter"
                "HIGH_RTT" -> "high_rtt"
                else -> null
            }
        }

        // A null call and a throwing communicationId both give call_uuid the string "null".
        val content = mapOf(
            "call_uuid" to runCatching { call?.communicationId ?: "null" }.getOrDefault("null"),
            "warnings" to mappedWarnings
        )

        return content
    }

    /**
     * Builds the Call payload which contains the [RtcStats] information.
     */
    override fun buildRtcStatsPayload(rtcStats: RtcStats?, call: Call): Map<String, Any> {

        // Without stats nothing is reported, not even call_uuid.
        if (rtcStats == null) return emptyMap()

        // The maps hold sample value to weight, so the maximum is the largest key, not the largest
        // weight, and an empty map gives 0.0. E.g. {40.0: 2.0, 55.5: 1.0} gives 55.5, sent as 55
        // after toInt.
        val maxSendJitter = rtcStats.localAudioJitterValue.maxByOrNull { it.key }?.key ?: 0.0
        val maxRecvJitter = rtcStats.remoteAudioJitterValue.maxByOrNull { it.key }?.key ?: 0.0
        val maxRtt = rtcStats.currentRoundTripTime.maxByOrNull { it.key }?.key ?: 0.0

        // Averages are rounded to the nearest Int while maxima are truncated, so a 17.5 average is
        // sent as 18 but a 17.9 maximum as 17. call_uuid here is userLegId, not communicationId.
        val callQuality = mapOf(
            "averageSendJitter" to rtcStats.localAudioJitterValue.weightedAverage(),
            "averageRecvJitter" to rtcStats.remoteAudioJitterValue.weightedAverage(),
            "averageRtt" to rtcStats.currentRoundTripTime.weightedAverage(),
            "maxSendJitter" to maxSendJitter.toInt(),
            "maxRecvJitter" to maxRecvJitter.toInt(),
            "maxRtt" to maxRtt.toInt(),
            "call_uuid" to call.userLegId,
            "mos" to rtcStats.remoteAudioMos,
            "transportType" to rtcStats.protocol
        )

        return mapOf("call_quality" to callQuality)
    }

    /**
     * Builds the Audio payload which contains the audio output and ringer mode information.
     */
    override fun buildAudioPayload(
        audioOutput: AudioOutput,
        bluetoothDeviceName: String?,
        ringerMode: RingerMode
    ): Map<String, Any> {

        val audioPayload = mutableMapOf<String, Any?>(
            "type" to mapAudioOutput(audioOutput),
            "ringer_mode" to mapRingerMode(ringerMode)
        )
        // device_name is added only when a name is given; otherwise the key is missing rather than
        // null.
        bluetoothDeviceName?.let {
            audioPayload.put("device_name", it)
        }

        return mapOf("audio-output" to audioPayload)
    }

    /**
     * Builds the Participants payload which contains the [Participant] list.
     */
    override fun buildParticipantsPayload(
        participants: List<Participant>
    ): Map<String, Map<String, Map<String, Any?>>> {

        // Keys follow list position, so participant_0 is the first entry and reordering the list
        // changes the keys. An empty list gives an empty participants map.
        val participantsPayload = participants.mapIndexed { index, participant ->
            "participant_$index" to mapParticipant(participant)
        }.toMap()

        return mapOf("participants" to participantsPayload)
    }

    /**
     * Assigns a log type to every call status.
     */
    override fun toLogType(status: CallEventType?): LogType {
        // Every status, null included, gets a level. Failure and RingingTimeout give WARNING,
        // Error gives ERROR, and the rest give INFO. With no else branch, a new CallEventType
        // subtype must be listed here before the code compiles.
        return when (status) {
            is CallEventType.Connecting,
            CallEventType.Ringing,
            CallEventType.Accepted,
            CallEventType.Connected,
            CallEventType.Disconnected,
            CallEventType.Transferring,
            CallEventType.Hangup,
            CallEventType.Declined,
            CallEventType.Reconnecting,
            null -> LogType.INFO

            is CallEventType.Failure,
            CallEventType.RingingTimeout -> LogType.WARNING

            is CallEventType.Error -> LogType.ERROR
        }
    }

    /**
     * Weighted mean of the keys, using the values as weights and rounding ties upward. Example:
     * {10.0: 1.0, 20.0: 3.0} gives (10 + 60) / 4 = 17.5, returned as 18. An empty map returns 0
     * before any division.
     */
    private fun Map<Double, Double>.weightedAverage(): Int {
        val value = this
        val averageList = value.map { it.key * it.value }
        if (averageList.isEmpty()) return 0

        return (averageList.sum() / value.values.sum()).roundToInt()
    }

    private fun mapCallStatus(status: CallEventType): String {
        // Accepted is sent as "connecting", Failure as "canceled" and Error as "failed".
        return when (status) {
            is CallEventType.Connecting -> "connecting"
            is CallEventType.Ringing -> "ringing"
            is CallEventType.Accepted -> "connecting"
            is CallEventType.Connected -> "connected"
            is CallEventType.Disconnected -> "disconnected"
            is CallEventType.Transferring -> "transferring"
            is CallEventType.Hangup -> "hangup"
            is CallEventType.Reconnecting -> "reconnecting"
            is CallEventType.Declined -> "declined"
            is CallEventType.RingingTimeout -> "ringing_timeout"
            is CallEventType.Failure -> "canceled"
            is CallEventType.Error -> "failed"
        }
    }

    private fun mapDirection(direction: CallDirection): String {
        return when (direction) {
            CallDirection.INBOUND -> "inbound"
            CallDirection.OUTBOUND -> "outbound"
        }
    }

    /**
     * HELD_PENDING is sent as hold_pending, not held_pending.
     */
    private fun mapHoldStatus(holdStatus: HoldStatus): String {
        return when (holdStatus) {
            HoldStatus.UNHOLD -> "unhold"
            HoldStatus.UNHOLD_PENDING -> "unhold_pending"
            HoldStatus.HELD -> "held"
            HoldStatus.HELD_PENDING -> "hold_pending"
        }
    }

    private fun mapSource(source: Source): String {
        return when (source) {
            Source.INTERNAL -> "internal"
            Source.EXTERNAL -> "external"
        }
    }

    /**
     * WIRED_HEADSET is sent as headset.
     */
    private fun mapAudioOutput(audioOutput: AudioOutput): String {
        return when (audioOutput) {
            AudioOutput.PHONE -> "phone"
            AudioOutput.SPEAKER -> "speaker"
            AudioOutput.BLUETOOTH -> "bluetooth"
            AudioOutput.WIRED_HEADSET -> "headset"
        }
    }

    private fun mapRingerMode(ringerMode: RingerMode): String {
        return when (ringerMode) {
            RingerMode.SILENT -> "silent"
            RingerMode.VIBRATE -> "vibrate"
            RingerMode.NORMAL -> "normal"
            RingerMode.UNKNOWN -> "unknown"
        }
    }

    private fun mapRecordingStatus(recordingStatus: RecordingStatus): String {
        return when (recordingStatus) {
            RecordingStatus.PAUSED -> "paused"
            RecordingStatus.RECORDING -> "recording"
            RecordingStatus.PAUSE_PENDING -> "pause_pending"
            RecordingStatus.RECORD_PENDING -> "record_pending"
            RecordingStatus.NOT_DEFINED_YET -> "not_defined_yet"
        }
    }

    /**
     * The five base keys are always present; user_id is added only when the participant has one.
     */
    private fun mapParticipant(
        participant: Participant
    ): MutableMap<String, Any?> {
        val participantMap = mutableMapOf<String, Any?>(
            "leg_id" to participant.callId,
            "hold_status" to mapHoldStatus(participant.holdStatus),
            "contact_number" to participant.contactNumber,
            "from" to participant.from,
            "to" to participant.to
        )

        participant.userId?.let { isPstn ->
            participantMap.put("user_id", isPstn)
        }

        return participantMap
    }

    /**
     * Both keys are always written, holding null when a value is missing. The code is sent as a
     * String, e.g. 42 becomes "42".
     */
    private fun MutableMap<String, Any?>.putTwilioError(codeError: Int?, errorMessage: String?) {
        put("twilio_error_code", codeError?.toString())
        put("twilio_error_message", errorMessage)
    }

    companion object
}
