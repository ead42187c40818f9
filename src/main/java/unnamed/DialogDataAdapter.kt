/*
 * Reads and writes a CallTranscriptionFragment.Content2 as a JSON object with two list fields,
 * utterances and speakers. read matches each field name against FIELD_NAMES and decodes the value
 * with an adapter chain built around UtteranceAdapter or SpeakerAdapter. write emits both fields
 * in that same order, using the same chains.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object DialogDataAdapter: JsonAdapter<CallTranscriptionFragment.Content2> {

    /**
     * The order matters because selectName returns the index in this list: 0 selects utterances
     * and 1 selects speakers in the when below.
     */
    val FIELD_NAMES = listOf("utterances",
        "speakers")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Content2 {
        var utterances: List<CallTranscriptionFragment.Utterance2>? = null
        var speakers: List<CallTranscriptionFragment.Speaker>? = null
        while (true) {
            // The loop ends at the first name that selectName does not match in FIELD_NAMES.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> utterances = Adapters.b(Adapters.a(Adapters.b(Adapters.c(UtteranceAdapter))))
                    .read(reader, customScalarAdapters)
                1 -> speakers = Adapters.b(Adapters.a(Adapters.b(Adapters.c(SpeakerAdapter, true))))
                    .read(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field that never appears in the input stays null in the result.
        return CallTranscriptionFragment.Content2(
            utterances = utterances,
            speakers = speakers
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Content2) {
        writer.name("utterances")
        Adapters.b(Adapters.a(Adapters.b(Adapters.c(UtteranceAdapter))))
            .write(writer, customScalarAdapters, value.utterances)
        writer.name("speakers")
        Adapters.b(Adapters.a(Adapters.b(Adapters.c(SpeakerAdapter, true))))
            .write(writer, customScalarAdapters, value.speakers)
    }
}
