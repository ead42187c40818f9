/*
 * Converts a call tag to and from JSON as a __typename string plus fields that TagJsonAdapter
 * reads and writes. Reading first scans for __typename, then rewinds so TagJsonAdapter sees the
 * whole object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ConferencePhoneCallTagAdapter : JsonAdapter<ConferencePhoneCallFragment.Tag> {
    val TYPENAME_KEYS: List<String> = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConferencePhoneCallFragment.Tag {
        var typename: String? = null
        // Scans keys until selectName reports one outside the list.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val callTagFragment = TagJsonAdapter.read(reader, customScalarAdapters)
        if (typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }
        return ConferencePhoneCallFragment.Tag(
            __typename = typename,
            callTagFragment = callTagFragment,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: ConferencePhoneCallFragment.Tag) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename inside the same object, which the caller opens
        // and closes.
        TagJsonAdapter.write(writer, customScalarAdapters, value.callTagFragment)
    }

}
