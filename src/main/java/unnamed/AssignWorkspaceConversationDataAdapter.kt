/*
 * An Apollo adapter that reads and writes the mutation's Data2, whose one field holds the result
 * object. fromJson loops over field names and keeps the first listed one, and the nested
 * ResultAdapter reads __typename before each fragment. toJson writes the field name and then the
 * nested object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.AssignWorkspaceConversationMutation
import com.garrotia.api.graphql.AssignWorkspaceConversationMutation.AssignGarrotiaWorkspaceConversation

/** The data of AssignWorkspaceConversation: the assigned conversation or the exception that came instead. */
object AssignWorkspaceConversationDataAdapter : Adapter<AssignWorkspaceConversationMutation.Data2> {
    /**
     * Indexes from selectName point into this list, so 0 is the only field read.
     */
    private val RESPONSE_NAMES = listOf("assignGarrotiaWorkspaceConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignWorkspaceConversationMutation.Data2 {
        var result: AssignGarrotiaWorkspaceConversation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, so __typename and each fragment can be read
                // from it whatever the field order.
                0 -> result = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without this field throws through missingField instead of building Data2 with
        // a null.
        return AssignWorkspaceConversationMutation.Data2(result ?: missingField(reader, "assignGarrotiaWorkspaceConversation"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignWorkspaceConversationMutation.Data2) {
        writer.name("assignGarrotiaWorkspaceConversation")
        ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.assignGarrotiaWorkspaceConversation)
    }

    private object ResultAdapter : Adapter<AssignGarrotiaWorkspaceConversation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignGarrotiaWorkspaceConversation {
            // Each fragmentIf call gets this typename together with the type name its fragment
            // applies to.
            val t = readTypename(reader, customScalarAdapters)
            return AssignGarrotiaWorkspaceConversation(
                t,
                reader.fragmentIf(t, setOf("GarrotiaWorkspaceConversation"), WorkspaceConversationWithUnreadFragmentAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("GenericException"), GenericExceptionAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("UserInputException"), UserInputExceptionAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("ResourceNotFoundException"), ResourceNotFoundAdapter, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignGarrotiaWorkspaceConversation) {
            val conversation = value.workspaceConversationWithUnreadFragment
            if (conversation != null) {
                WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, conversation)
            } else {
                // __typename is written here only when there is no conversation fragment to write.
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
            // Each exception fragment that is present is written after that, and a null one writes
            // nothing.
            value.genericExceptionFragment?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.userInputExceptionFragment?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
            value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}
