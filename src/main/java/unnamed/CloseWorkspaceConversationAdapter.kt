/*
 * Reads and writes the response data of the close-workspace-conversation-by-call-id mutation,
 * which holds one object field handled by ConversationOrErrorAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation
import com.apollographql.apollo.api.json.JsonReader

object CloseWorkspaceConversationAdapter : Adapter<CloseWorkspaceConversationWithCallIdMutation.Data> {
    /**
     * Position in this list is the index selectName returns, so 0 stands for the single field.
     */
    private val RESPONSE_FIELDS = listOf("closeGarrotiaWorkspaceConversationByCallID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloseWorkspaceConversationWithCallIdMutation.Data {

        var closeGarrotiaWorkspaceConversationByCallID: CloseWorkspaceConversationWithCallIdMutation.CloseGarrotiaWorkspaceConversationByCallID? = null
        // Loops over the object's names; any result other than 0 ends reading.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> closeGarrotiaWorkspaceConversationByCallID = Adapters.obj(ConversationOrErrorAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so Data is never built when the field was not read.
        if (closeGarrotiaWorkspaceConversationByCallID == null) {
            missingField(reader, "closeGarrotiaWorkspaceConversationByCallID")
        }

        return CloseWorkspaceConversationWithCallIdMutation.Data(closeGarrotiaWorkspaceConversationByCallID)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CloseWorkspaceConversationWithCallIdMutation.Data
    ) {
        // Writes the same name and adapter that fromJson reads, so the output can be read back.
        writer.name("closeGarrotiaWorkspaceConversationByCallID")
        Adapters.obj(ConversationOrErrorAdapter, true).toJson(writer, customScalarAdapters, value.closeGarrotiaWorkspaceConversationByCallID)
    }

}
