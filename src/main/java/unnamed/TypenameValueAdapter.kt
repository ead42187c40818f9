/*
 * Reads and writes a transcription object from GraphQL JSON. Reading scans for __typename and then
 * rewinds, so the transcription fragment adapter parses the whole object from the start. Writing
 * emits __typename and then the fragment's fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypenameValueAdapter : JsonAdapter<ConferencePhoneCallFragment.Transcription> {

    private val TYPENAME_KEYS = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConferencePhoneCallFragment.Transcription {
        var typename_: String? = null

        while (reader.selectName(TYPENAME_KEYS) == 0) {
            typename_ = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        }
        // The fragment is read for every type name, with no type condition, and before __typename
        // is checked.
        reader.rewind()
        val transcriptionResolverFragment = TranscriptionResolverFragmentAdapter.read(reader, customScalarAdapters)

        val _typename = typename_
        // A missing __typename is reported only after the fragment has already been read.
        if (_typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }

        return ConferencePhoneCallFragment.Transcription(_typename, transcriptionResolverFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ConferencePhoneCallFragment.Transcription) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        TranscriptionResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.transcriptionResolverFragment)
    }
}
