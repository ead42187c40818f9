package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation
import com.apollographql.apollo.api.json.JsonReader

object MarkConversationAsUnreadAdapter : Adapter<MarkWorkspaceConversationAsUnreadMutation.MarkWorkspaceConversationAsUnreadData> {
    /**
     * selectName returns the index into this list, so 0 stands for the only expected field.
     */
    val RESPONSE_NAMES = listOf("markGarrotiaWorkspaceConversationAsUnread")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MarkWorkspaceConversationAsUnreadMutation.MarkWorkspaceConversationAsUnreadData {
        var markGarrotiaWorkspaceConversationAsUnread: MarkWorkspaceConversationAsUnreadMutation.MarkGarrotiaWorkspaceConversationAsUnread? = null

        // Reads field by field and stops as soon as selectName returns anything other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the key repeats, the later value overwrites the earlier one.
                0 -> markGarrotiaWorkspaceConversationAsUnread = MarkConversationAsUnreadResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent field is reported through missingField instead of producing null.
        return MarkWorkspaceConversationAsUnreadMutation.MarkWorkspaceConversationAsUnreadData(
            markGarrotiaWorkspaceConversationAsUnread = markGarrotiaWorkspaceConversationAsUnread
                ?: missingField(reader, "markGarrotiaWorkspaceConversationAsUnread"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkWorkspaceConversationAsUnreadMutation.MarkWorkspaceConversationAsUnreadData,
    ) {
        // Writes the same field name that fromJson expects, so output and input stay symmetric.
        writer.E0("markGarrotiaWorkspaceConversationAsUnread")
        MarkConversationAsUnreadResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.markGarrotiaWorkspaceConversationAsUnread)
    }
}
