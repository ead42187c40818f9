/*
 * Parses and writes the transcription content through Apollo adapters nested one inside another.
 * The content adapter hands each utterance to UtteranceAdapter and each speaker to SpeakerAdapter.
 * SpeakerAdapter reads __typename, then reads the same object again through the agent and external
 * speaker fragment adapters. Every fromJson walks its object's names in a loop, keeps the values
 * it knows in local variables and builds the result once the names run out. Every toJson writes
 * the fields back in a fixed order, so the output order never depends on the input's.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Reads the content of a call or voicemail transcription: its utterances (with their word entries,
 * read by WordAdapter) and its speakers, each an agent or an external speaker chosen by __typename.
 */
object TranscriptionContentAdapter : Adapter<CallTranscriptionFragment.Content2> {
    /**
     * selectName returns indexes into this list, so the when branches below must follow this
     * order.
     */
    private val RESPONSE_NAMES = listOf("utterances", "speakers")
    /**
     * Both lists are nullable, so a null or absent utterances or speakers field leaves that
     * property null instead of failing.
     */
    private val utterancesAdapter = Adapters.nullable(Adapters.list(Adapters.obj(UtteranceAdapter)))
    /**
     * Speakers are read through a buffered object reader, which is what lets SpeakerAdapter rewind
     * to the start of the speaker object.
     */
    private val speakersAdapter = Adapters.nullable(Adapters.list(SpeakerAdapter.obj(true)))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Content2 {
        var utterances: List<CallTranscriptionFragment.Utterance>? = null
        var speakers: List<CallTranscriptionFragment.Speaker>? = null
        // selectName yields the index of the next listed name, skipping any other name, and -1
        // once the object has no more names, which leaves the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> utterances = utterancesAdapter.fromJson(reader, customScalarAdapters)
                1 -> speakers = speakersAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CallTranscriptionFragment.Content2(utterances = utterances, speakers = speakers)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Content2) {
        // Both fields are always written, null included, with utterances first.
        writer.name("utterances")
        utterancesAdapter.toJson(writer, customScalarAdapters, value.utterances)
        writer.name("speakers")
        speakersAdapter.toJson(writer, customScalarAdapters, value.speakers)
    }

    private object UtteranceAdapter : Adapter<CallTranscriptionFragment.Utterance> {
        private val NAMES = listOf("channel", "rawText", "startTime", "endTime", "entries")
        private val entriesAdapter = Adapters.list(Adapters.obj(WordAdapter))

        /**
         * Each field starts null, so a field the object lacks can be told apart from one that was
         * read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Utterance {
            var channel: Int? = null
            var rawText: String? = null
            var startTime: Double? = null
            var endTime: Double? = null
            var entries: List<CallTranscriptionFragment.Entry>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> channel = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> rawText = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startTime = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> endTime = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> entries = entriesAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every field here is required: missingField throws when one was never seen, so an
            // utterance without its entries, for example, fails the whole parse.
            return CallTranscriptionFragment.Utterance(
                channel = channel ?: missingField(reader, "channel"),
                rawText = rawText ?: missingField(reader, "rawText"),
                startTime = startTime ?: missingField(reader, "startTime"),
                endTime = endTime ?: missingField(reader, "endTime"),
                entries = entries ?: missingField(reader, "entries"),
            )
        }

        /**
         * Writes the five fields in the order of NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Utterance) {
            writer.name("channel")
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.channel)
            writer.name("rawText")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.rawText)
            writer.name("startTime")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.endTime)
            writer.name("entries")
            entriesAdapter.toJson(writer, customScalarAdapters, value.entries)
        }
    }

    private object SpeakerAdapter : Adapter<CallTranscriptionFragment.Speaker> {
        private val NAMES = listOf("__typename")

        /**
         * Reads the speaker more than once: first for __typename alone, then again for each
         * speaker fragment whose type condition it matches.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Speaker {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename no fragment can be chosen, so a speaker lacking it throws
            // IllegalStateException.
            check(__typename != null) { "__typename was not found" }

            var agentSpeakerFragment: AgentSpeakerFragment? = null
            // evaluate is true when __typename is among the condition's possible types; for
            // __typename AgentSpeaker only this branch runs, and externalSpeakerFragment stays
            // null.
            if (possibleTypes("AgentSpeaker").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first loop has already consumed the object's names, so the reader goes back
                // to the object's start before the fragment adapter reads channel and agentID.
                reader.rewind()
                agentSpeakerFragment = AgentSpeakerFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            var externalSpeakerFragment: ExternalSpeakerFragment? = null
            // For __typename ExternalSpeaker only this branch runs, and it reads channel and
            // number.
            if (possibleTypes("ExternalSpeaker").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinds again because the typename loop has already consumed the names.
                reader.rewind()
                externalSpeakerFragment = ExternalSpeakerFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            // A speaker whose type matches neither condition keeps only its __typename, with both
            // fragments null.
            return CallTranscriptionFragment.Speaker(
                __typename = __typename,
                agentSpeakerFragment = agentSpeakerFragment,
                externalSpeakerFragment = externalSpeakerFragment,
            )
        }

        /**
         * Fragment fields go into the speaker's own object after __typename, not into nested
         * objects, mirroring how fromJson reads them from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Speaker) {
            writer.name("__typename")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.agentSpeakerFragment?.let { AgentSpeakerFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.externalSpeakerFragment?.let { ExternalSpeakerFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    private object AgentSpeakerFragmentAdapter : Adapter<AgentSpeakerFragment> {
        private val NAMES = listOf("channel", "agentID")

        /**
         * Reads only channel and agentID; selectName skips the __typename name, and both fields
         * are required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgentSpeakerFragment {
            var channel: Int? = null
            var agentID: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> channel = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> agentID = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AgentSpeakerFragment(
                channel = channel ?: missingField(reader, "channel"),
                agentID = agentID ?: missingField(reader, "agentID"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgentSpeakerFragment) {
            writer.name("channel")
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.channel)
            writer.name("agentID")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.agentID)
        }
    }

    private object ExternalSpeakerFragmentAdapter : Adapter<ExternalSpeakerFragment> {
        private val NAMES = listOf("channel", "number")

        /**
         * Same shape as the agent adapter, with number in place of agentID; both fields are
         * required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalSpeakerFragment {
            var channel: Int? = null
            var number: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> channel = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> number = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExternalSpeakerFragment(
                channel = channel ?: missingField(reader, "channel"),
                number = number ?: missingField(reader, "number"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalSpeakerFragment) {
            writer.name("channel")
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.channel)
            writer.name("number")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.number)
        }
    }
}
