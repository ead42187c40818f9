/*
 * Immutable Apollo fragment data for one call transcription, identified by call UUID and status.
 * It carries optional insights (summary text, a topic list and pairs of overall sentiment type and
 * value) and optional content made of utterances and speakers. Almost every nested level is
 * nullable, so readers must null-check each step.
 */
package unnamed

import com.apollographql.apollo.api.Fragment
import com.garrotia.api.graphql.type.SentimentType
import com.garrotia.api.graphql.type.SentimentValue

data class CallTranscriptionFragment(
    val status: String,
    val callUuid: String,

    val insights: Insights?,
    val content: Content2?,
) : Fragment.Data {
    data class Insights(
        val summary: Summary?,
        val topics: Topics?,
        val sentiments: Sentiments?,
    )

    data class Summary(
        val content: Content?,
    )

    data class Content(
        val summary: String,
    )

    data class Topics(val content: Content1?)

    data class Content1(
        val topics: List<String>?,
    )

    data class Sentiments(
        val overall: List<Overall>?,
    )

    data class Overall(
        val type: SentimentType,
        val value: SentimentValue,
    )

    data class Content2(
        val utterances: List<Utterance>?,
        val speakers: List<Speaker>?,
    )

    /**
     * A stretch of speech on one channel, with start and end times and per-word entries; unlike
     * most lists here, entries is non-null.
     */
    data class Utterance(
        val channel: Int,
        // The content of the utterance
        val rawText: String,
        val startTime: Double,
        val endTime: Double,
        val entries: List<Entry>,
    )

    /**
     * A single word with its own timing and a confidence score.
     */
    data class Entry(
        val word: String,
        val start: Double,
        val end: Double,
        val confidence: Double,
    )

    /**
     * Holds the GraphQL __typename next to two optional speaker fragments.
     */
    data class Speaker(
        val __typename: String,
        val agentSpeakerFragment: AgentSpeakerFragment?,
        val externalSpeakerFragment: ExternalSpeakerFragment?,
    )
}
