/*
 * Reads and writes the query's Data2 JSON object, whose single required field is parsed and
 * written through the nested conversation adapter. Reading matches each name against the one
 * response name. Writing emits that name, then the nested object.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetConversationEngagementsQuery

object GetWorkspaceConversationAdapter : Adapter<GetConversationEngagementsQuery.Data2> {
    private val RESPONSE_NAMES = listOf("getGarrotiaWorkspaceConversation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationEngagementsQuery.Data2 {
        var conversation: GetConversationEngagementsQuery.WorkspaceConversation? = null
        // Stops at the first selectName result other than 0; if the field appears twice, the later
        // value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> conversation = Adapters.obj(ConversationResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing conversation goes to missingField, which returns Nothing, so Data2 is never
        // built with a null conversation.
        return GetConversationEngagementsQuery.Data2(
            conversation = conversation ?: missingField(reader, "getGarrotiaWorkspaceConversation")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConversationEngagementsQuery.Data2) {
        writer.name("getGarrotiaWorkspaceConversation")
        Adapters.obj(ConversationResultAdapter, true).toJson(writer, customScalarAdapters, value.conversation)
    }
}
