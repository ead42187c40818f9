/*
 * Builds one Transcriptions value from a voicemail fragment and a call fragment, either of which
 * may be missing. Each fragment is mapped only when its status string names a TranscriptionStatus
 * entry. Both fragments go through mapTranscript, which gives each utterance a speaker by channel
 * through mapSpeaker. The call fragment also takes its summary, topics and sentiment from its
 * insights.
 */
package unnamed

import com.garrotia.api.graphql.type.SentimentType
import com.garrotia.api.graphql.type.SentimentValue
import com.garrotia.entity.transcription.CallTranscription
import com.garrotia.entity.transcription.TranscriptionStatus

/**
 * Turns one item of GetCallTranscriptions (a voicemail or a call transcription fragment) into
 * [Transcriptions]. An item with neither fragment, or with a status the app doesn't know, gives null.
 */
class TranscriptionMapper : VoicemailCallMapper {

    /**
     * Example: a voicemail whose status matches no entry, next to a call whose status does, gives
     * a Transcriptions that holds only the call part, under the call's uuid.
     */
    override fun mapVoicemail(voicemail: VoicemailTranscriptionFragment?, call: CallTranscriptionFragment?): Transcriptions? {
        val voicemailTranscription = voicemail?.let { fragment ->
            mapStatus(fragment.status)?.let { status ->
                VoicemailTranscription(status, fragment.fullText, fragment.callUuid, mapTranscript(fragment.content))
            }
        }
        // Every insights level is optional. A missing summary stays null, missing topics become an
        // empty list, and missing sentiments fall back to neutral.
        val callTranscription = call?.let { fragment ->
            mapStatus(fragment.status)?.let { status ->
                CallTranscription(
                    summary = fragment.insights?.summary?.content?.summary,
                    topics = fragment.insights?.topics?.content?.topics.orEmpty(),
                    sentiment = mapSentiment(fragment.insights?.sentiments?.overall.orEmpty()),
                    transcript = mapTranscript(fragment.content),
                    status = status,
                    callUuid = fragment.callUuid,
                )
            }
        }
        // When both parts map, the voicemail's uuid wins. When neither maps, because both are null
        // or both statuses are unknown, the item is dropped and null is returned.
        val callUuid = voicemailTranscription?.callUuid ?: callTranscription?.callUuid ?: return null
        return Transcriptions(callUuid, voicemailTranscription, callTranscription)
    }

    /**
     * This is an exact, case-sensitive match on the enum constant names. Any other string gives
     * null, and that drops the whole fragment.
     */
    private fun mapStatus(status: String): TranscriptionStatus? =
        TranscriptionStatus.entries.find { it.name == status }

    /** The caller's (external) sentiment of the call, else the first one given; neutral when none is. */
    private fun mapSentiment(overall: List<CallTranscriptionFragment.Overall>): CallTranscription.Sentiment {
        // An EXTERNAL entry is preferred wherever it sits in the list. An empty list gives a null
        // value, which becomes neutral.
        val value = (overall.find { it.type == SentimentType.EXTERNAL } ?: overall.firstOrNull())?.value
        return when (value) {
            SentimentValue.POSITIVE -> CallTranscription.Sentiment.POSITIVE
            SentimentValue.NEGATIVE -> CallTranscription.Sentiment.NEGATIVE
            else -> CallTranscription.Sentiment.NEUTRAL
        }
    }

    private fun mapTranscript(content: CallTranscriptionFragment.Content2?): Transcript? {
        // No content, or content without utterances, gives no transcript at all rather than an
        // empty one.
        val utterances = content?.utterances ?: return null
        val speakers = content.speakers.orEmpty()
        // A transcript counts as a dialogue only when more than one speaker is listed. This holds
        // whatever channels the utterances use.
        return Transcript(
            isDialogue = speakers.size > 1,
            utterances = utterances.map { utterance ->
                val speaker = speakers.firstNotNullOfOrNull { mapSpeaker(it, utterance.channel) }
                // When an utterance has no word entries, its raw text becomes one segment that
                // spans the utterance's own start and end.
                Utterance(
                    speaker = speaker,
                    speakerName = (speaker as? ExternalSpeaker)?.number,
                    startTime = utterance.startTime,
                    endTime = utterance.endTime,
                    segments = utterance.entries.map { Utterance.Segment(it.word, it.start, it.end) }
                        .ifEmpty { listOf(Utterance.Segment(utterance.rawText, utterance.startTime, utterance.endTime)) },
                )
            },
        )
    }

    private fun mapSpeaker(speaker: CallTranscriptionFragment.Speaker, channel: Int): Speaker? {
        // A speaker that holds both parts is checked as an agent first, so an agent on the same
        // channel wins over an external number.
        speaker.agentSpeakerFragment?.takeIf { it.channel == channel }?.let { return AgentSpeaker(it.agentID) }
        speaker.externalSpeakerFragment?.takeIf { it.channel == channel }?.let { return ExternalSpeaker(it.number) }
        return null
    }
}
