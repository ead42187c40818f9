package unnamed

import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads only __typename in a first pass; the first other field stops the scan.
 */
object ReopenedDataAdapter: JsonAdapter<PhoneCallFragment.Transcription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallFragment.Transcription {
        var typename: kotlin.String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinds so the fragment adapter reads the same object again from its first field.
        reader.rewind()
        val fragment = TranscriptionResolverFragmentAdapter.read(reader, customScalarAdapters)
        // A missing __typename is reported only after the fragment has been read.
        if (typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }
        return PhoneCallFragment.Transcription(
            typename = typename,
            fragment = fragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PhoneCallFragment.Transcription) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
        TranscriptionResolverFragmentAdapter.write(writer, customScalarAdapters, value.fragment)    }
}
