/*
 * Reads and writes a LastWhatsappEngagement from a JSON object that holds a __typename field plus
 * fields handled by OnMessageEngagementAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ObjectWithTypenameAdapter : JsonAdapter<LastWhatsappEngagement> {

    val typeNames = listOf("__typename")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LastWhatsappEngagement {
        var __typename: String? = null
        while (true) {
            // Index 0 means the __typename name, and any other result stops the scan. The reader
            // is then rewound so OnMessageEngagementAdapter reads the same object from its start.
            when (reader.selectName(typeNames)) {
                0 -> __typename = NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val onMessageEngagement = OnMessageEngagementAdapter.read(reader, customScalarAdapters)
        // A missing __typename is passed to missingField instead of producing null.
        return LastWhatsappEngagement(
            __typename ?: missingField(reader, "__typename"),
            onMessageEngagement
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LastWhatsappEngagement
    ) {
        // __typename is written first, then OnMessageEngagementAdapter adds its fields to the same
        // object.
        writer.name("__typename")
        NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
        OnMessageEngagementAdapter.write(writer, customScalarAdapters, value.onMessageEngagement)
    }
}
