/*
 * Converts the conversation variant of the closing-time query result to and from JSON, carrying
 * only the optional metadata field. Reading and writing both hand the nested object to
 * MetadataAdapter, wrapped so that a JSON null maps to a null property.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.Metadata
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.OnGarrotiaWorkspaceConversation

object FileMetadataAdapter : Adapter<OnGarrotiaWorkspaceConversation> {
    val FIELD_NAMES = listOf("metadata")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnGarrotiaWorkspaceConversation {
        var metadata: Metadata? = null
        // Reads names until selectName reports no further match at index 0, so metadata stays null
        // when the key is absent.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> metadata = Adapters.nullable(Adapters.obj(MetadataAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnGarrotiaWorkspaceConversation(metadata = metadata)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnGarrotiaWorkspaceConversation,
    ) {
        writer.name("metadata")
        Adapters.nullable(Adapters.obj(MetadataAdapter)).toJson(writer, customScalarAdapters, value.metadata)
    }
}
