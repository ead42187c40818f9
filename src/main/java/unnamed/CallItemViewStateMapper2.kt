/*
 * Builds the call-detail screen state from a CallInfo. mapCallDetail fans out to helpers here for
 * the date header, call card, transcription player and call summary, and to methods supplied by
 * the injected CallItemViewStateDelegate for participants, notes, tags, line and transfer data.
 * Text comes from the Context's string resources and dates from the DateFormatter. The class keeps
 * no mutable state, so each mapping depends only on its arguments and the injected collaborators.
 */
package unnamed

import android.content.Context

import com.garrotia.calldetail.ui.viewstate.SpeakerColorType
import com.garrotia.core.extensions.capitalizeFirstChar
import com.garrotia.entity.history.CallType
import com.garrotia.entity.transcription.CallTranscription
import com.garrotia.entity.transcription.TranscriptionStatus

import java.util.Date

/**
 * Kotlin class delegation forwards every CallItemViewStateDelegate method not overridden here to
 * callItemViewStateMapperDelegate, which is where getCallCardViewState, getTagViewStates and the
 * other get helpers run.
 */
class CallItemViewStateMapper2(
    private val context: Context,
    private val dateStateMapper: DateFormatter,
    private val callItemViewStateMapperDelegate: CallItemViewStateDelegate,
) : CallDetailViewStateMapper, CallItemViewStateDelegate by callItemViewStateMapperDelegate {
    override fun mapCallDetail(callInfo: CallInfo): CallDetailViewState {
        // Notes and tags stay null when the source is null rather than becoming empty lists.
        // isVoicemail needs both a recording URL and the VOICEMAIL type, so a voicemail without a
        // recording maps to false.
        return CallDetailViewState(
            header = mapCallDate(callInfo.callItem),
            participants = getParticipantsHolder(
                callInfo.callItem,
                callInfo.currentUserId,
                listOf(callInfo.isMessagingCapable),
                true,
            ),
            call = mapCallInfo(callInfo.callItem, callInfo.currentUserId),
            playerInfo = mapCallTranscription(callInfo.callItem),
            callContext = mapTranscription(callInfo.callItem),
            notes = callInfo.callItem.notes?.map { getNoteViewState(it, callInfo.currentUserId) },
            tags = getTagViewStates(callInfo.callItem)?.map { TagViewState(it.name, it.color) },
            recordingUrl = callInfo.callItem.recordingUrl,
            isVoicemail = callInfo.callItem.recordingUrl != null && callInfo.callItem.type == CallType.VOICEMAIL,
        )
    }

    fun mapCallDate(callItem: Call3) =
        HeaderContactState(
            date = formatDateRange(callItem.date),
        )

    /**
     * The date is formatted twice, once plain and once with the zone flag set. When both strings
     * match, a prefix string replaces the start, e.g. start "A" and end "A" give "<prefix> - A".
     * Otherwise the result is "start - end" with its first character capitalised; the prefix
     * branch is not capitalised.
     */
    fun formatDateRange(date: Date): String {
        val start = dateStateMapper.format(date)
        val end = dateStateMapper.formatWithZone(date, true)

        return if (start == end) {
            "${context.getString(ResourceIds2.call_date_prefix)} - $end"
        } else {
            "$start - $end".capitalizeFirstChar()
        }
    }

    fun mapCallInfo(callItem: Call3, userId: Int): CallInformationViewState {
        val call = getCallCardViewState(callItem, userId)
        return CallInformationViewState(
            call = call,
            voicemailSubmitted = getMessageTemplate(callItem)?.let { VoicemailSubmittedViewState(it.title, it.subtitle, it.action) },
            line = getLineViewState(callItem),
            transfer = getTransferViewState(callItem).takeIf {
                it.transferName.isNotEmpty()
            },
        )
    }

    /**
     * Transcriptions count only when a recording URL exists. The voicemail transcription wins over
     * the call transcription, and with neither the result is null. mapTranscription reads the call
     * transcription even without a recording.
     */
    fun mapCallTranscription(callItem: Call3): PlayerTranscriptionViewState? {
        val voicemailTranscription =
            if (callItem.recordingUrl != null) {
                callItem.transcriptions?.voicemailTranscription
            } else {
                null
            }

        val callTranscription =
            if (callItem.recordingUrl != null) {
                callItem.transcriptions?.callTranscription
            } else {
                null
            }

        if (voicemailTranscription != null) {
            return mapSummaryTranscription(voicemailTranscription)
        }

        if (callTranscription != null) {
            return mapTranscriptionState(callTranscription)
        }

        return null
    }

    fun mapTranscription(callItem: Call3): CallSummaryViewState? {
        val transcription = callItem.transcriptions?.callTranscription ?: return null
        val summary: String? = transcription.summary
        val topics: List<String> = transcription.topics

        // A summary with no topics, or topics with a null summary, still produces a state; only
        // both missing gives null.
        if (summary == null && topics.isEmpty()) {
            return null
        }

        val sentimentIcon =
            when (transcription.sentiment) {
                CallTranscription.Sentiment.POSITIVE ->
                    SentimentIconViewState(
                        iconRes = DrawableRes.ic_sentiment_positive,
                        iconColor = ColorRes.sentiment_positive_color,
                        textRes = ResourceIds2.call_context_sentiment_positive,
                    )

                CallTranscription.Sentiment.NEGATIVE ->
                    SentimentIconViewState(
                        iconRes = DrawableRes.ic_sentiment_negative,
                        iconColor = ColorRes.sentiment_negative_color,
                        textRes = ResourceIds2.call_context_sentiment_negative,
                    )

                CallTranscription.Sentiment.NEUTRAL ->
                    SentimentIconViewState(
                        iconRes = DrawableRes.ic_sentiment_neutral,
                        iconColor = ColorRes.sentiment_neutral_color,
                        textRes = ResourceIds2.call_context_sentiment_neutral,
                    )
            }

        return CallSummaryViewState(
            summary = summary,
            topics = topics,
            sentimentIcon = sentimentIcon,
        )
    }

    /**
     * Has the same shape as mapTranscriptionState, applied to the voicemail type, so the two
     * should change together. A missing transcript gives isDialogue false and no utterances, and
     * only AVAILABLE marks the player as available.
     */
    fun mapSummaryTranscription(transcription: VoicemailTranscription): PlayerTranscriptionViewState {
        val isDiarized = transcription.transcript?.isDialogue ?: false
        val utterances =
            transcription.transcript?.utterances?.let { mapUtterances(it) }
                ?: emptyList()
        return PlayerTranscriptionViewState(
            playerInfo = mapStatusMessage(transcription.status),
            isAvailable = transcription.status == TranscriptionStatus.AVAILABLE,
            classificationText = mapStatusSubtitle(transcription.status),
            availabilityIcon = mapStatusIconRes(transcription.status),
            utterances = utterances,
            isDialogue = isDiarized,
        )
    }

    fun mapTranscriptionState(transcription: CallTranscription): PlayerTranscriptionViewState {
        val isDiarized = transcription.transcript?.isDialogue ?: false
        val utterances =
            transcription.transcript?.utterances?.let { mapUtterances(it) }
                ?: emptyList()
        return PlayerTranscriptionViewState(
            playerInfo = mapStatusMessage(transcription.status),
            isAvailable = transcription.status == TranscriptionStatus.AVAILABLE,
            classificationText = mapStatusSubtitle(transcription.status),
            availabilityIcon = mapStatusIconRes(transcription.status),
            utterances = utterances,
            isDialogue = isDiarized,
        )
    }

    /**
     * The runtime speaker type picks the colour: ExternalSpeaker maps to EXTERNAL, AgentSpeaker to
     * AGENT, and anything else, null included, to NONE. Section indices and keyword flags are
     * copied one to one.
     */
    fun mapUtterances(utterances: List<Utterance>): List<UtteranceViewState> =
        utterances.map { utterance ->
            val colorType =
                when (utterance.speaker) {
                    is ExternalSpeaker -> SpeakerColorType.EXTERNAL
                    is AgentSpeaker -> SpeakerColorType.AGENT
                    else -> SpeakerColorType.NONE
                }
            UtteranceViewState(
                colorType = colorType,
                speakerName = utterance.speakerName,
                startTime = utterance.startTime,
                endTime = utterance.endTime,
                segments = utterance.segments,
                sections =
                    utterance.sections.map { topicInfo ->
                        UtteranceViewState.Section(
                            startIndex = topicInfo.startIndex,
                            endIndex = topicInfo.endIndex,
                            isKeyword = topicInfo.isKeyword,
                        )
                    },
            )
        }

    /**
     * A null status takes the else branch and shows the generic unavailable subtitle. AVAILABLE
     * gets no subtitle at all.
     */
    fun mapStatusSubtitle(status: TranscriptionStatus?): String? =
        when (status) {
            TranscriptionStatus.AVAILABLE -> null
            TranscriptionStatus.NO_SPEECH_DETECTED -> context.getString(ResourceIds2.transcription_no_speech_subtitle)
            else -> context.getString(ResourceIds2.transcription_unavailable_subtitle)
        }

    /**
     * Only NO_SPEECH_DETECTED produces a message; every other status yields null.
     */
    fun mapStatusMessage(status: TranscriptionStatus): String? =
        when (status) {
            TranscriptionStatus.NO_SPEECH_DETECTED -> context.getString(ResourceIds2.transcription_no_speech_message)
            else -> null
        }

    /**
     * Only AVAILABLE gets the available icon; every other status gets the unavailable one.
     */
    fun mapStatusIconRes(status: TranscriptionStatus): Int =
        when (status) {
            TranscriptionStatus.AVAILABLE -> DrawableRes.ic_transcription_available
            else -> DrawableRes.ic_transcription_unavailable
        }
}
