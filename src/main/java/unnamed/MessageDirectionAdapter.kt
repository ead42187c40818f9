/*
 * Reads and writes the MessageDirection enum as its raw JSON string, mapping through fromRawValue
 * on read and rawValue on write.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.MessageDirection
import com.apollographql.apollo.api.json.JsonReader

class MessageDirectionAdapter : Adapter<MessageDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageDirection {
        // A null string fails here at the non-null assertion, before any mapping is attempted.
        val rawValue = reader.nextString()!!
        return MessageDirection.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageDirection) {
        writer.value(value.rawValue)
    }

    companion object {
        val instance = MessageDirectionAdapter()
    }
}
