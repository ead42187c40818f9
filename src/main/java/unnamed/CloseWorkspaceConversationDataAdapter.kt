/*
 * Apollo JSON adapters for the CloseWorkspaceConversation mutation. The data adapter reads the
 * required closeGarrotiaWorkspaceConversation field through ResultAdapter. ResultAdapter keeps the
 * result's __typename and, when the typename is GarrotiaWorkspaceConversation, attaches the
 * WorkspaceConversationWithUnreadFragment fields read from the same object.
 * CloseWorkspaceConversationSerializer writes the mutation's single variable, ID.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CloseWorkspaceConversationMutation

/** The data of CloseWorkspaceConversation: the closed conversation, when the result is one. */
object CloseWorkspaceConversationDataAdapter : Adapter<CloseWorkspaceConversationMutation.CloseWorkspaceConversationData> {
    private val RESPONSE_NAMES = listOf("closeGarrotiaWorkspaceConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloseWorkspaceConversationMutation.CloseWorkspaceConversationData {
        var result: CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole object. This lets ResultAdapter read __typename
                // first and then read the fragment's fields from the same object.
                0 -> result = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // When the key never appears, result stays null and missingField is called, which fails
        // the parse because the field is required.
        return CloseWorkspaceConversationMutation.CloseWorkspaceConversationData(result ?: missingField(reader, "closeGarrotiaWorkspaceConversation"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CloseWorkspaceConversationMutation.CloseWorkspaceConversationData) {
        writer.name("closeGarrotiaWorkspaceConversation")
        ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.closeGarrotiaWorkspaceConversation)
    }

    private object ResultAdapter : Adapter<CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation {
            // The typename decides whether the fragment is read, so it is taken before anything
            // else.
            val typename = readTypename(reader, customScalarAdapters)
            return CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation(
                typename,
                reader.fragmentIf(typename, setOf("GarrotiaWorkspaceConversation"), WorkspaceConversationWithUnreadFragmentAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation) {
            val conversation = value.workspaceConversationWithUnreadFragment
            // When the fragment is present, its adapter writes the object's fields. When it is
            // absent, only __typename is written.
            if (conversation != null) {
                WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, conversation)
            } else {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
        }
    }
}

/** Writes the variables of CloseWorkspaceConversation: the conversation's ID. */
object CloseWorkspaceConversationSerializer {
    /**
     * Writes ID as a string under the key "ID". withDefaultValues does not change the output.
     */
    fun serializeVariables(writer: JsonWriter, value: CloseWorkspaceConversationMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ID)
    }
}
