/*
 * Reads and writes the UnassignWorkspaceConversation response with Apollo's JSON reader and
 * writer. The outer adapter looks for the single top-level field and passes its object to
 * ResultAdapter. ResultAdapter reads __typename and then tries each fragment adapter against it,
 * so the type name decides which of the four fragments is filled and the others stay null. Writing
 * mirrors this: the field name comes first, then the result's fields.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.UnassignWorkspaceConversationMutation
import com.garrotia.api.graphql.UnassignWorkspaceConversationMutation.UnassignGarrotiaWorkspaceConversation

/** The data of UnassignWorkspaceConversation: the unassigned conversation or the exception that came instead. */
object UnassignWorkspaceConversationDataAdapter : Adapter<UnassignWorkspaceConversationMutation.Data> {
    /**
     * selectName answers with an index into this list, so 0 stands for this one field.
     */
    private val RESPONSE_NAMES = listOf("unassignGarrotiaWorkspaceConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnassignWorkspaceConversationMutation.Data {
        var result: UnassignGarrotiaWorkspaceConversation? = null
        // The loop ends at the first name that is not index 0. obj(true) buffers the nested object
        // so that the fragment adapters can each read it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // When the field never came, missingField throws instead of building a Data with nothing
        // in it.
        return UnassignWorkspaceConversationMutation.Data(result ?: missingField(reader, "unassignGarrotiaWorkspaceConversation"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnassignWorkspaceConversationMutation.Data) {
        writer.name("unassignGarrotiaWorkspaceConversation")
        // Writing uses the same buffered wrapper as reading, so both directions pass through
        // ResultAdapter.
        ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.unassignGarrotiaWorkspaceConversation)
    }

    private object ResultAdapter : Adapter<UnassignGarrotiaWorkspaceConversation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnassignGarrotiaWorkspaceConversation {
            // The type name has to be read first, because each fragmentIf below reads the object
            // only when t is in its set. For example, t = "GenericException" fills only the
            // generic exception fragment.
            val t = readTypename(reader, customScalarAdapters)
            return UnassignGarrotiaWorkspaceConversation(
                t,
                reader.fragmentIf(t, setOf("GarrotiaWorkspaceConversation"), WorkspaceConversationWithUnreadFragmentAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("GenericException"), GenericExceptionAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("UserInputException"), UserInputExceptionAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("ResourceNotFoundException"), ResourceNotFoundAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnassignGarrotiaWorkspaceConversation) {
            // __typename is written here only when there is no conversation fragment. When there
            // is one, that key is left to WorkspaceConversationWithUnreadFragmentAdapter.
            val conversation = value.workspaceConversationWithUnreadFragment
            if (conversation != null) {
                WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, conversation)
            } else {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
            // Each exception fragment that is present writes its fields into the same object,
            // after the conversation or the __typename.
            value.genericExceptionFragment?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.userInputExceptionFragment?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}
