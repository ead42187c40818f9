/*
 * Turns call-related user actions into analytics events, mostly named TrackingEvent objects that
 * carry a flat property map. Nearly every method starts from the user payload from
 * getBaseProperties. It then adds a call payload from commonMapper: mapCallEventPayload for Call3
 * values and mapCallTrackingPayload for Call values. Event-specific keys come last. The maps are
 * joined with +, so when two maps share a key the right-hand value wins, and the order of the
 * operands decides which source is kept. The class keeps no mutable state of its own, so the
 * methods can be called in any order. trackCallEvent is the one exception to the pattern and
 * returns typed command objects instead.
 */
package com.garrotia.repository.mapper

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.transcription.TranscriptionStatus
import java.util.Locale
import kotlin.math.roundToInt
import unnamed.Call
import unnamed.Call3
import unnamed.CallAnalyticsTracker
import unnamed.CallDetailsCommand
import unnamed.CallDetailsEvent
import unnamed.CallEvent
import unnamed.CallFilter
import unnamed.CallQualityIssue
import unnamed.CallCarrierNetworkTransferredPayload
import unnamed.CarrierNetworkTransferEvent
import unnamed.ApiResult
import unnamed.Participant
import unnamed.PhoneNumberUtils
import unnamed.RtcStats
import unnamed.TrackedCall
import unnamed.TrackingEvent
import unnamed.TrackingPayloadMapper
import unnamed.findParticipantByUser
import unnamed.findTransferTarget
import unnamed.getOrDefault

/**
 * Implements CallAnalyticsTracker from two injected collaborators: commonMapper builds the shared
 * user and call payloads, and phoneNumberService formats dialled numbers to E.164.
 */
class AnalyticsCallMapper(
    private val commonMapper: TrackingPayloadMapper,
    private val phoneNumberService: PhoneNumberUtils
) : CallAnalyticsTracker {

    /**
     * The event holds only the user and call payloads, with no keys of its own.
     */
    override fun trackCallQualityWarningDisplayed(userId: Int, call: Call3): TrackingEvent {
        return TrackingEvent(
            event = "network_quality_warning_displayed",
            properties = getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId)
        )
    }

    /**
     * Uses the call_missed name also used by trackCallMissed, but builds its call properties from
     * a Call3 through mapCallEventPayload instead of mapCallTrackingPayload.
     */
    override fun trackMissedCallNotification(call: Call3, userId: Int?): TrackingEvent {
        return TrackingEvent(
            event = "call_missed",
            properties = getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId)
        )
    }

    override fun trackCallQualityWarningClicked(
        userId: Int,
        currentCall: Call3,
        location: Location,
        warnings: List<CallQualityIssue>
    ): TrackingEvent {
        // Each warning's toString is lowercased and its underscores become hyphens before joining
        // with "; ", so a value printed as SOME_ISSUE becomes some-issue; an empty list gives "".
        val warningsJoined = warnings.joinToString("; ") {
            it.toString().lowercase().replace("_", "-")
        }
        // location and quality_indicators are added after the call payload, so they replace any
        // keys of the same name that come from it.
        val builtPayload = getBaseProperties(userId) + commonMapper.mapCallEventPayload(currentCall, userId) +
                mapOf(
                    "location" to location.name.lowercase(),
                    "quality_indicators" to warningsJoined
                )

        return TrackingEvent("network_quality_warning_clicked", builtPayload)
    }

    override fun trackCallRecording(
        recordingAutoStarted: Boolean,
        currentCall: Call?,
        userId: Int
    ): TrackingEvent {
        // With a null currentCall the let yields null and orEmpty turns it into an empty map, so
        // only the user properties and the method key are sent.
        val payload =
            getBaseProperties(userId) + currentCall?.let { commonMapper.mapCallTrackingPayload(it, userId) }.orEmpty() +
                    mapOf(
                        "recording_started_method" to if (recordingAutoStarted) {
                            "automatic"
                        } else {
                            "manual"
                        }
                    )

        return TrackingEvent("call_live_recording_started", payload)
    }

    override fun trackVoicemailPlayed(call: Call3, fromScreen: String?, userId: Int?): TrackingEvent {
        // Here location comes before the call payload, so a location key produced by
        // mapCallEventPayload would replace the screen source.
        val payload =
            getBaseProperties(userId) + mapOf("location" to commonMapper.getScreenSource(fromScreen)) +
                    commonMapper.mapCallEventPayload(call, userId) + mapOf(
                "transcription_displayed" to
                        (
                                call.transcriptions?.voicemailTranscription?.status ==
                                        TranscriptionStatus.AVAILABLE
                                ),
                "method" to "play_button"
            )
        return TrackingEvent("voicemail_played", payload)
    }

    override fun trackCallRated(
        currentCall: Call,
        userId: Int,
        rating: Int,
        reason: BadReasonType?
    ): TrackingEvent {
        // A null reason is sent as the literal "n/a", so the reason_label key is always present.
        val payload = getBaseProperties(userId) + commonMapper.mapCallTrackingPayload(currentCall, userId) +
                mapOf(
                    "rating" to rating,
                    "reason_label" to (reason?.value ?: "n/a")
                )

        return TrackingEvent("call_rated", payload)
    }

    override fun trackHistoryListViewUpdated(
        callFilter: CallFilter,
        searchBarUsed: Boolean,
        userId: Int
    ): TrackingEvent {
        // Each flag is true only when that filter holds at least one entry; an empty list counts
        // as unused, just like null.
        val filterApplied = mapOf(
            "date_range_filter_used" to (callFilter.dateRange != null),
            "teammates_filter_used" to !callFilter.teammates.isNullOrEmpty(),
            "call_types_filter_used" to !callFilter.callTypes.isNullOrEmpty(),
            "numbers_filter_used" to !callFilter.lines.isNullOrEmpty(),
            "tags_filter_used" to !callFilter.tags.isNullOrEmpty(),
            "voicemail_filter_used" to ((callFilter.callTypes)?.contains(CallTypes.VOICEMAIL_DROP) ?: false),
            "search_bar_used" to searchBarUsed
        )
        val payload = getBaseProperties(userId) + filterApplied
        return TrackingEvent("history_list_view_updated", payload)
    }

    override fun trackRecordingShared(
        call: Call3,
        screen: String?,
        userId: Int
    ): TrackingEvent {
        // filterValues applies only to the recording_type map, because member calls bind tighter
        // than +, so no other null values are removed.
        val payload = getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId) +
                mapOf("location" to commonMapper.getScreenSource(screen)) +
                mapOf(
                    "recording_type" to when {
                        // The call transcription is checked first, so a call that has both
                        // transcriptions is reported as "call"; with neither, the value is null
                        // and the key is dropped.
                        call.transcriptions
                            ?.callTranscription != null -> "call"
                        call.transcriptions
                            ?.voicemailTranscription != null -> "voicemail"
                        else -> null
                    }
                ).filterValues { it != null }

        return TrackingEvent("recording_link_shared", payload)
    }

    override fun trackTranscriptionDisplayed(
        call: Call3,
        screen: String?,
        userId: Int
    ): TrackingEvent {
        // Builds the same shape as trackRecordingShared, but under the key transcription_type:
        // call beats voicemail, and the key is left out when neither transcription exists.
        val payload = getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId) +
                mapOf("location" to commonMapper.getScreenSource(screen)) +
                mapOf(
                    "transcription_type" to when {
                        call.transcriptions
                            ?.callTranscription != null -> "call"
                        call.transcriptions
                            ?.voicemailTranscription != null -> "voicemail"
                        else -> null
                    }
                ).filterValues { it != null }

        return TrackingEvent("transcription_tab_opened", payload)
    }

    override fun trackRecordingPlayed(
        call: Call3,
        fromScreen: String?,
        userId: Int?
    ): TrackingEvent {
        // Mirrors trackVoicemailPlayed, except transcription_displayed here checks the call
        // transcription rather than the voicemail one.
        val payload =
            getBaseProperties(userId) + mapOf("location" to commonMapper.getScreenSource(fromScreen)) +
                    commonMapper.mapCallEventPayload(call, userId) + mapOf(
                "transcription_displayed" to
                        (
                                call.transcriptions
                                    ?.callTranscription
                                    ?.status == TranscriptionStatus.AVAILABLE
                                ),
                "method" to "play_button"
            )

        return TrackingEvent("recording_played", payload)
    }

    override fun trackPlaybackSpeedChanged(
        speed: Float,
        call: Call3,
        screen: String?,
        userId: Int
    ): TrackingEvent {
        // speed_value is non-null, so filterValues can only remove recording_type, which it does
        // when neither transcription is present.
        val payload =
            getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId) +
                    mapOf("location" to commonMapper.getScreenSource(screen)) +
                    mapOf(
                        "speed_value" to speed,
                        "recording_type" to when {
                            call.transcriptions
                                ?.callTranscription != null -> "call"
                            call.transcriptions
                                ?.voicemailTranscription != null -> "voicemail"
                            else -> null
                        }
                    ).filterValues { it != null }

        return TrackingEvent("playback_speed_changed", payload)
    }

    override fun trackVoicemailTranscriptionTriggered(
        fromScreen: String?,
        call: Call3,
        userId: Int
    ): TrackingEvent {
        val payload = getBaseProperties(userId) + commonMapper.mapCallEventPayload(call, userId) +
                mapOf("location" to commonMapper.getScreenSource(fromScreen))

        return TrackingEvent("voicemail_transcription_triggered", payload)
    }

    override fun trackCallCancelled(call: Call, userId: Int?): TrackingEvent {
        return TrackingEvent(
            "call_cancelled",
            properties = getBaseProperties(userId) + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackCallReceived(call: Call, userId: Int?): TrackingEvent {
        // leg_uuid from getLegProperties is placed before the call tracking payload, so a leg_uuid
        // key in that payload would replace it.
        return TrackingEvent(
            "call_received",
            properties = getBaseProperties(userId) + getLegProperties(userId, call) +
                    commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackHoldStatusUpdated(
        isHeld: Boolean,
        currentCall: Call?,
        userId: Int?
    ): TrackingEvent {
        // The event name depends only on isHeld; a null currentCall still produces an event, but
        // one that carries just the user properties.
        val payload =
            getBaseProperties(userId) + currentCall?.let { commonMapper.mapCallTrackingPayload(it, userId) }.orEmpty()

        return TrackingEvent(
            event = if (isHeld) "call_put_on_hold" else "call_put_off_hold",
            properties = payload
        )
    }

    override fun trackAudioOutput(
        currentCall: Call?,
        audioOutput: AudioOutput,
        userId: Int
    ): TrackingEvent {
        return TrackingEvent(
            "audio_device_selected",
            properties = getBaseProperties(userId) + currentCall?.let {
                commonMapper.mapCallTrackingPayload(
                    it,
                    userId
                )
            }.orEmpty() + mapOf("audio_type" to audioOutput.getAudioTypeName())
        )
    }

    override fun trackMuteStatusUpdated(
        isMuted: Boolean,
        currentCall: Call?,
        userId: Int?
    ): TrackingEvent {
        // The event name is passed positionally here; the payload rules match
        // trackHoldStatusUpdated.
        return TrackingEvent(
            if (isMuted) "call_muted" else "call_unmuted",
            getBaseProperties(userId) + currentCall?.let { commonMapper.mapCallTrackingPayload(it, userId) }.orEmpty()
        )
    }

    override fun trackCallOpened(call: Call, userId: Int?): TrackingEvent {
        // agent_leg_uuid is added only when userId is non-null and findParticipantByUser returns a
        // participant; otherwise that part is an empty map.
        return TrackingEvent(
            event = "call_open",
            properties = getBaseProperties(userId) + userId?.let { call.findParticipantByUser(it) }?.let { participant ->
                mapOf("agent_leg_uuid" to participant.callId)
            }.orEmpty() + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackCallDeclined(call: Call, userId: Int?): TrackingEvent {
        return TrackingEvent(
            event = "call_declined",
            properties = getBaseProperties(userId) + getLegProperties(userId, call)
                    + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackCallTransfer(
        call: Call,
        userId: Int?,
        transferType: TransferType,
        applicativeReason: CallActionType?,
        transferee: TransfereeType
    ): TrackingEvent {
        // This when is an expression with no else branch, so adding a TransfereeType constant
        // makes it fail to compile until a label is given.
        val recipientType = when (transferee) {
            TransfereeType.TEAMMATE -> "teammate"
            TransfereeType.EXTERNAL -> "external"
            TransfereeType.TEAM -> "team"
        }
        // Only WARM_TRANSFER looks at applicativeReason. A null reason, or any action other than
        // the three listed, counts as the start of a warm transfer, and every other transfer type
        // is reported as a cold transfer.
        val eventName =
            when (transferType) {
                TransferType.WARM_TRANSFER ->
                    when (applicativeReason) {
                        CallActionType.WARM_TRANSFER_MERGE -> "call_warm_transfer_merged"
                        CallActionType.TALK_TO -> "call_warm_transfer_swapped"
                        CallActionType.CONCURRENT_END -> "call_warm_transfer_cancelled"
                        else -> "call_warm_transfer_initialized"
                    }
                else -> "call_cold_transferred"
            }

        return TrackingEvent(
            event = eventName,
            properties = getBaseProperties(userId) + mapOf("recipient_type" to recipientType)
                    + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackCallEvent(userId: Int, call: Call, event: CallEvent): Any {
        // The user and call contexts are built once and shared by both branches.
        val userContext = commonMapper.mapTrackingCommonPayload(userId)
        val callContext = commonMapper.buildCallEvent(call, userId)
        // The when has no else, so it must cover every CallEvent subtype. A new subtype needs its
        // own branch, and the return type stays Any because the two branches build unrelated
        // types.
        return when (event) {
            is CallDetailsEvent -> CallDetailsCommand(
                userContext,
                callContext,
                hasRecording = event.hasRecording,
                hasTranscription = event.hasTranscription,
                screen = event.screen,
                tab = event.tab
            )
            is CarrierNetworkTransferEvent -> CallCarrierNetworkTransferredPayload(userContext, callContext, event.value)
        }
    }

    /**
     * If formatToE164 with the given country code fails, getOrDefault falls back to the raw
     * phoneNumber, so number_reached is always present.
     */
    override fun trackEmergencyCall(phoneNumber: String, countryCode: String, userId: Int): TrackingEvent {
        return TrackingEvent(
            event = "emergency_call_initialized",
            properties = getBaseProperties(userId) + mapOf(
                "number_reached" to phoneNumberService.formatToE164(phoneNumber, countryCode)
                    .getOrDefault(phoneNumber)
            )
        )
    }

    override fun trackCallInitialized(
        call: TrackedCall,
        fromSearch: Boolean,
        dialingMode: DialingMode?,
        contactCategory: String?,
        userId: Int?
    ): TrackingEvent {
        // The number is formatted once, without a country code, and the result is reused for
        // number_reached and external_number.
        val numberResult = phoneNumberService.formatToE164(call.toNumber)
        return TrackingEvent(
            event = "call_initialized",
            properties = getBaseProperties(userId) + numberResult
                .let { result ->
                    (result as? ApiResult.Success)?.let { mapOf("number_reached" to it.value) }.orEmpty()
                } +
                    mapOf("location" to call.callLocation?.name?.lowercase()).filterValues { it != null } +
                    mapOf("dialing_mode" to dialingMode?.name?.lowercase()).filterValues { it != null } +
                    mapOf("contact_category" to contactCategory).filterValues { it != null } +
                    mapOf("with_search_keyword" to fromSearch)
                        .takeIf {
                            // with_search_keyword is sent only for calls started from PEOPLE_TAB
                            // or CALL_HISTORY; for any other location, or a null one, takeIf gives
                            // null and orEmpty drops it.
                            call.callLocation == CallLocation.PEOPLE_TAB ||
                                    call.callLocation == CallLocation.CALL_HISTORY
                        }
                        .orEmpty() + call.conversationId?.let { conversationId ->
                mapOf(
                    "conversation_id" to conversationId,
                    "external_number" to numberResult.getOrDefault(call.toNumber)
                )
            }.orEmpty() + call.lineId?.let { lineId ->
                mapOf(
                    "number_id" to lineId.asString()
                )
            }.orEmpty() + getCallProperties(call)
        )
    }

    override fun trackCallMissed(call: Call, userId: Int?): TrackingEvent {
        return TrackingEvent(
            event = "call_missed",
            properties = getBaseProperties(userId) + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackConferenceHoldParticipant(
        currentCall: Call,
        isTeammate: Boolean,
        userId: Int
    ): TrackingEvent {
        // The caller decides whether the participant is a teammate; unlike the hang-up event,
        // "self" is never reported here.
        val recipientType = if (isTeammate) "teammate" else "external"
        return TrackingEvent(
            event = "conference_call_participant_put_on_hold",
            properties = getBaseProperties(userId) + mapOf("recipient_type" to recipientType) +
                    commonMapper.mapCallTrackingPayload(currentCall, userId)
        )
    }

    override fun trackConferenceHangupParticipant(
        currentCall: Call,
        participants: List<Participant>,
        participantId: String,
        userId: Int
    ): TrackingEvent {
        // The recipient type is resolved by matching participantId against each participant's
        // callId.
        val recipientType = getRecipientType(participants, participantId, userId)
        // number_of_participant is the list size minus one, so a list of 4 participants sends 3.
        return TrackingEvent("conference_call_participant_deleted",
            getBaseProperties(userId) + mapOf("recipient_type" to recipientType) +
                    mapOf("number_of_participant" to participants.size - 1) +
                    commonMapper.mapCallTrackingPayload(currentCall, userId)
        )
    }

    override fun trackConferenceParticipantsChanged(call: Call, isTeammate: Boolean, numberOfParticipants: Int, userId: Int): TrackingEvent {
        val recipientType = if (isTeammate) "teammate" else "external"

        // The threshold is strict: 3 participants gives conference_call_initialized with no count
        // key, while 4 gives the additional-participant event with number_of_participant set to 4.
        val eventName = if (numberOfParticipants > 3) {
            "conference_call_additionnal_participant_added"
        } else "conference_call_initialized"


        return TrackingEvent(
            event = eventName,
            properties = getBaseProperties(userId) +
                    mapOf("recipient_type" to recipientType) +
                    mapOf("number_of_participant" to numberOfParticipants).takeIf { numberOfParticipants > 3 }.orEmpty() +
                    commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    /**
     * A null failedMessage removes failed_reason, while the call payload is always added.
     */
    override fun trackCallFailed(call: Call, failedMessage: String?, userId: Int?): TrackingEvent {
        return TrackingEvent(
            event = "call_failed",
            properties = getBaseProperties(userId) + mapOf("failed_reason" to failedMessage)
                .filterValues { it != null } + commonMapper.mapCallTrackingPayload(call, userId)
        )
    }

    override fun trackCallEnded(
        call: Call,
        userId: Int,
        companyId: Int,
        duration: Long,
        didUserHangedUp: Boolean,
        rtcStats: RtcStats?,
        qualityIssueMessageDisplayed: Boolean
    ): TrackingEvent {
        // Each integration entry gives the name of its first inner integration, and the fold puts
        // ";" before each name. For example, entries named A and B fold to ";A;B", and drop(1)
        // trims that to "A;B"; no entries gives "".
        val payload = getBaseProperties(userId) + call.integrations.map {
            it.integrations[0].integrationName
        }.fold("") { acc, integrationName -> "$acc;$integrationName" }.let {
            mapOf(
                "duration" to duration,
                "garrotia_user_hanged_up" to didUserHangedUp,
                "insights_count" to call.integrations.size,
                "insights_sources" to it.drop(1),
                "call_quality_issue_message_displayed" to qualityIssueMessageDisplayed
            )
        } + (
                rtcStats?.let { stats ->
                    mapOf("rtcStats" to getRtcStatsProperties(stats, call, companyId))
                } ?: emptyMap()
                ) + commonMapper.mapCallTrackingPayload(call, userId)

        return TrackingEvent("call_ended", payload)
    }

    /**
     * All events share this user payload as their first map, so any key from a later map with the
     * same name replaces it.
     */
    private fun getBaseProperties(userId: Int?) = commonMapper.mapUserPayload(userId)

    /**
     * The when is exhaustive over AudioOutput without an else branch, so a new output constant
     * must be given a name here before this compiles.
     */
    private fun AudioOutput.getAudioTypeName(): String {
        return when (this) {
            AudioOutput.WIRED_HEADSET -> "headphone"
            AudioOutput.PHONE -> "default"
            AudioOutput.SPEAKER -> "speaker"
            AudioOutput.BLUETOOTH -> "bluetooth"
        }
    }

    override fun trackInsightCardOpened(
        location: Location,
        userId: Int?,
        currentCall: Call?
    ): TrackingEvent {
        val payload = getBaseProperties(userId) + currentCall?.let {
            commonMapper.mapCallTrackingPayload(
                it,
                userId
            )
        }.orEmpty() + mapOf("location" to location.name.lowercase())

        return TrackingEvent(event = "insight_card_panel_opened", properties = payload)
    }

    override fun trackInsightCardClosed(
        location: Location,
        userId: Int?,
        currentCall: Call?
    ): TrackingEvent {
        val payload = getBaseProperties(userId) + currentCall?.let {
            commonMapper.mapCallTrackingPayload(
                it,
                userId
            )
        }.orEmpty() + mapOf("location" to location.name.lowercase())

        return TrackingEvent(event = "insight_card_panel_closed", properties = payload)
    }

    /**
     * Returns an empty map when userId is null or findTransferTarget finds nothing, so callers can
     * always add it with +.
     */
    private fun getLegProperties(userId: Int?, call: Call): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            userId?.let { call.findTransferTarget(it) }?.let {
                put("leg_uuid", it.callId)
            }
        }
    }

    /**
     * Each Map<Double, Double> in RtcStats is read with its keys as measured values and its values
     * as weights. Averages are weighted and rounded, while maxima are the largest key.
     */
    private fun getRtcStatsProperties(rtcStats: RtcStats, call: Call, companyId: Int): Map<String, Any?> {
        val averageRtt = computeWeightedAverage(rtcStats.currentRoundTripTime)
        val averageSendJitter = computeWeightedAverage(rtcStats.localAudioJitterValue)
        val averageReceiveJitter = computeWeightedAverage(rtcStats.remoteAudioJitterValue)
        // maxByOrNull on the key picks the largest measured value, and an empty map gives 0.0;
        // toInt then truncates, so 12.9 is sent as 12, while the averages round, so 12.5 becomes
        // 13.
        val maxSendJitter = rtcStats.localAudioJitterValue.maxByOrNull { it.key }?.key ?: 0.0
        val maxReceiveJitter = rtcStats.remoteAudioJitterValue.maxByOrNull { it.key }?.key ?: 0.0
        val maxRtt = rtcStats.currentRoundTripTime.maxByOrNull { it.key }?.key ?: 0.0

        return mapOf(
            "appType" to "android",
            "averageSendJitter" to averageSendJitter,
            "averageRecvJitter" to averageReceiveJitter,
            "averageRtt" to averageRtt,
            "maxSendJitter" to maxSendJitter.toInt(),
            "maxRecvJitter" to maxReceiveJitter.toInt(),
            "maxRtt" to maxRtt.toInt(),
            "call_uuid" to call.userLegId,
            "populated" to true,
            "connected" to true,
            "mos" to rtcStats.remoteAudioMos,
            "transportType" to rtcStats.protocol,
            "companyId" to companyId
        )
    }

    /**
     * A null uuid is sent as an empty string. Direction and type are lowercased with Locale.ROOT,
     * so the values do not change with the device locale.
     */
    private fun getCallProperties(call: TrackedCall) = mapOf(
        "call_uuid" to (call.uuid.orEmpty()),
        "call_direction" to call.direction.lowercase(Locale.ROOT),
        "call_type" to call.type.lowercase(Locale.ROOT),
        "linked_to_a_contact" to call.isLinkedToAContactOrTeammate
    )

    /**
    Weighted average example:

    Best case scenario:
    5 ms (1.0) + 2.5 ms (0.4) + 10 ms (0.2) = 8 → g = 8/1.6 = 5 ms

    Worst case scenario:
    15 ms (1.0) + 8 ms (0.4) + 10 ms (0.2) = 20.2 → g = 20.2/1.6 ≈ 12.6 ms
     */
    private fun computeWeightedAverage(data: Map<Double, Double>): Int {
        // Each key is a measured value multiplied by its weight. Because the values are map keys,
        // a given value can appear only once, for example {20.0 to 3.0, 40.0 to 1.0} gives 60 + 40
        // = 100.
        val sum = data.entries.fold(0.0) { acc, (value, weight) -> acc + (value * weight) }

        // The sum is divided by the total weight and rounded, so the example above gives 100 / 4 =
        // 25; an empty map or a zero weighted sum returns 0.
        return if (sum != 0.0 && data.isNotEmpty()) {
            (sum / data.values.sum()).roundToInt()
        } else {
            0
        }
    }

    private fun getRecipientType(participants: List<Participant>, participantId: String, userId: Int): String =
        participants.find { participantId == it.callId }.run {
            when {
                // The participant's userId is a string, so the numeric userId is turned into a
                // string before comparing; a match is reported as "self" before the teammate flag
                // is checked.
                this?.userId == userId.toString() -> "self"
                this?.isTeammate == true -> "teammate"
                else -> "external"
            }
        }
}
