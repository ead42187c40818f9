/*
 * Converts the CreatePrerecordedMessage mutation's data to and from JSON. Its one field,
 * createPrerecordedMessage, is handed to SendPrerecordedResultAdapter inside a buffered object. A
 * response without that field fails rather than giving empty data.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CreatePrerecordedMessageMutation

/** The data of CreatePrerecordedMessage: the message created, or why it was not. */
object CreatePrerecordedMessageDataAdapter : Adapter<CreatePrerecordedMessageMutation.Data> {
    private val RESPONSE_NAMES = listOf("createPrerecordedMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrerecordedMessageMutation.Data {
        var result: CreatePrerecordedMessageMutation.CreatePrerecordedMessage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering the object with obj(true) lets the nested adapter read it more than
                // once.
                0 -> result = SendPrerecordedResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Reached once selectName matches no further name; if the field never came, missingField
        // throws.
        return CreatePrerecordedMessageMutation.Data(result ?: missingField(reader, "createPrerecordedMessage"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrerecordedMessageMutation.Data) {
        writer.name("createPrerecordedMessage")
        // Writes the same buffered wrapper back, so toJson mirrors fromJson.
        SendPrerecordedResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.createPrerecordedMessage)
    }
}
