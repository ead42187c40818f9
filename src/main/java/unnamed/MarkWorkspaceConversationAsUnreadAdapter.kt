package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation.MarkGarrotiaWorkspaceConversationAsUnread
import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation
import com.apollographql.apollo.api.json.JsonReader

object MarkWorkspaceConversationAsUnreadAdapter : Adapter<MarkWorkspaceConversationAsUnreadMutation.Data> {
    /**
     * selectName returns the index in this list, so index 0 is the only field.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "markGarrotiaWorkspaceConversationAsUnread"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkWorkspaceConversationAsUnreadMutation.Data {
        var _markGarrotiaWorkspaceConversationAsUnread: MarkGarrotiaWorkspaceConversationAsUnread? = null
        // Reads fields until selectName returns anything other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _markGarrotiaWorkspaceConversationAsUnread = Adapters.objectAdapter(MarkGarrotiaWorkspaceConversationAsUnreadAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: when absent it goes to missingField instead of staying null.
        return MarkWorkspaceConversationAsUnreadMutation.Data(
            markGarrotiaWorkspaceConversationAsUnread = _markGarrotiaWorkspaceConversationAsUnread
                ?: missingField(reader, "markGarrotiaWorkspaceConversationAsUnread")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkWorkspaceConversationAsUnreadMutation.Data) {
        // The name must be written before the value that follows it.
        writer.name("markGarrotiaWorkspaceConversationAsUnread")
        Adapters.objectAdapter(MarkGarrotiaWorkspaceConversationAsUnreadAdapter, true).toJson(writer, customScalarAdapters, value.markGarrotiaWorkspaceConversationAsUnread)
    }
}
