package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.Metadata
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.OnWorkspaceConversation

object FileMetadataAdapter : Adapter<OnWorkspaceConversation> {
    /**
     * The single name is index 0 in read.
     */
    val FIELD_NAMES = Collections2.listOf("metadata")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnWorkspaceConversation {
        var metadata: Metadata? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // An absent key and a JSON null both leave metadata null; the object is still
                // built.
                0 -> metadata = Adapters.nullable(Adapters.withNullability(MetadataAdapter)).fromJson(reader, customScalarAdapters) as Metadata?
                else -> break
            }
        }
        return OnWorkspaceConversation(metadata = metadata)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnWorkspaceConversation,
    ) {
        // The metadata name is always written, even when its value is null.
        writer.name("metadata")
        Adapters.nullable(Adapters.withNullability(MetadataAdapter)).toJson(writer, customScalarAdapters, value.metadata)
    }
}
