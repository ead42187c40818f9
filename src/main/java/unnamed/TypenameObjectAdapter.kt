/*
 * Reads and writes Conversation.MessageEntityAlt as JSON. Reading scans for __typename, rewinds,
 * and lets EngagementMessageAdapter parse the whole object as the fragment. Writing emits
 * __typename followed by the fragment's fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object TypenameObjectAdapter : JsonAdapter<Conversation.MessageEntityAlt> {
    val typenameKeys = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: ScalarAdapters): Conversation.MessageEntityAlt {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(typenameKeys)) {
                0 -> __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is always read here, with no type check, because rewinding restores the
        // start of the object whether or not __typename was found.
        reader.rewind()
        val messageEngagementFragment = EngagementMessageAdapter.read(reader, customScalarAdapters)
        // A missing __typename is reported through missingField only after the fragment has been
        // read.
        return Conversation.MessageEntityAlt(
            typename = __typename ?: missingField(reader, "__typename"),
            messageEngagementFragment = messageEngagementFragment
        )
    }

    override fun write(writer: JsonOutputWriter, customScalarAdapters: ScalarAdapters, value: Conversation.MessageEntityAlt) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
        EngagementMessageAdapter.write(writer, customScalarAdapters, value.messageEngagementFragment)
    }
}
