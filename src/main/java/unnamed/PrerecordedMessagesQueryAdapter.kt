/*
 * Parses and writes the data of GetPrerecordedMessages: the outer adapter reads the
 * prerecordedMessages list and hands each element to the private Message adapter, which takes
 * __typename and then reads the same object again with PrerecordedMessageAdapter. Reading one
 * object twice depends on the reader being able to rewind to the object's start.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetPrerecordedMessagesQuery

/** The data of GetPrerecordedMessages: the user's prerecorded messages. */
object PrerecordedMessagesQueryAdapter : Adapter<GetPrerecordedMessagesQuery.Data2> {
    private val RESPONSE_NAMES = listOf("prerecordedMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrerecordedMessagesQuery.Data2 {
        var messages: List<GetPrerecordedMessagesQuery.PrerecordedMessage>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) gives Message each element buffered, which is what lets it rewind;
                // list() applies this to every element, and an empty array yields an empty list.
                0 -> messages = Message.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing or null list throws through missingField; an empty list is kept.
        return GetPrerecordedMessagesQuery.Data2(messages ?: missingField(reader, "prerecordedMessages"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrerecordedMessagesQuery.Data2) {
        writer.name("prerecordedMessages")
        Message.obj(true).list().toJson(writer, customScalarAdapters, value.prerecordedMessages)
    }

    /** One message: its __typename, then the fragment's fields read again from the object's start. */
    private object Message : Adapter<GetPrerecordedMessagesQuery.PrerecordedMessage> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPrerecordedMessagesQuery.PrerecordedMessage {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding goes back to the object's first field, so the fragment adapter sees every
            // field again, whatever Message consumed.
            reader.rewind()
            val fragment = PrerecordedMessageAdapter.fromJson(reader, customScalarAdapters)
            return GetPrerecordedMessagesQuery.PrerecordedMessage(typename ?: missingField(reader, "__typename"), fragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPrerecordedMessagesQuery.PrerecordedMessage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename,
            // giving the one flat object that fromJson reads.
            PrerecordedMessageAdapter.toJson(writer, customScalarAdapters, value.prerecordedMessageFragment)
        }
    }
}
