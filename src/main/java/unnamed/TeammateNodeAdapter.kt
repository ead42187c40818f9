/*
 * Reads and writes a teammate item whose __typename sits beside the fields of a nested object,
 * passing those fields to NestedObjectAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TeammateNodeAdapter : JsonAdapter<PhoneCallAssignedFragment.TeammateItem> {
    val ROOT_KEYS: List<String> = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallAssignedFragment.TeammateItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(ROOT_KEYS)) {
                0 -> typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the object's start, so NestedObjectAdapter reads every field,
        // including any that came before __typename.
        reader.rewind()

        val nestedObject = NestedObjectAdapter.read(reader, customScalarAdapters)

        // Checked only after the nested read, so that read still runs when __typename is missing.
        if (typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }
        return PhoneCallAssignedFragment.TeammateItem(typename, nestedObject)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: PhoneCallAssignedFragment.TeammateItem) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)

        NestedObjectAdapter.write(writer, customScalarAdapters, value.nestedValue)
    }
}
