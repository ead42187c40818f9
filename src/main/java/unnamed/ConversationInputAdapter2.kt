/*
 * Serializes the engagements query's variables into an Apollo JsonWriter: conversationId as a
 * non-null string, then engementInput as a nested object through EngagementInputAdapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetConversationEngagementsQuery

object ConversationInputAdapter2 {
    fun write(
        writer: JsonWriter,
        value: GetConversationEngagementsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("conversationId")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
        writer.name("engementInput")
        // Adapters.obj wraps the adapter so the input is written inside its own JSON object.
        Adapters.obj(EngagementInputAdapter).toJson(writer, customScalarAdapters, value.engementInput)
    }
}
