/*
 * Reads and writes the mutation's Data in Apollo's JSON form. Data has a single response field,
 * which is parsed and written through the nested object adapter. Reading loops over the object's
 * names until selectName yields something other than that field's index.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.MarkWorkspaceConversationAsReadMutation.MarkGarrotiaWorkspaceConversationAsRead
import com.garrotia.api.graphql.MarkWorkspaceConversationAsReadMutation
import com.apollographql.apollo.api.json.JsonReader

object MarkWorkspaceConversationAsReadAdapter : Adapter<MarkWorkspaceConversationAsReadMutation.Data> {
    private val RESPONSE_NAMES = listOf<String>(
        "markGarrotiaWorkspaceConversationAsRead"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkWorkspaceConversationAsReadMutation.Data {
        var _markGarrotiaWorkspaceConversationAsRead: MarkGarrotiaWorkspaceConversationAsRead? = null
        while (true) {
            // selectName gives the position in RESPONSE_NAMES. Any result other than 0 ends the
            // loop, including reaching the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _markGarrotiaWorkspaceConversationAsRead = Adapters.objectAdapter(MarkGarrotiaWorkspaceConversationAsReadAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MarkWorkspaceConversationAsReadMutation.Data(
            markGarrotiaWorkspaceConversationAsRead = _markGarrotiaWorkspaceConversationAsRead
                ?: missingField(reader, "markGarrotiaWorkspaceConversationAsRead")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkWorkspaceConversationAsReadMutation.Data) {
        // The name is written first, so that the object value that follows belongs to it.
        writer.name("markGarrotiaWorkspaceConversationAsRead")
        Adapters.objectAdapter(MarkGarrotiaWorkspaceConversationAsReadAdapter, true).toJson(writer, customScalarAdapters, value.markGarrotiaWorkspaceConversationAsRead)
    }
}
