/*
 * Writes the mutation's conversation and line identifiers as two JSON fields, ID and lineID, each
 * through the non-null string adapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BranchOutAgentConversationMutation

internal object ContactInputAdapter3 {

    fun toJson(
        writer: JsonWriter,
        value: BranchOutAgentConversationMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Only field names and values are written here, so the caller must open and close the
        // surrounding JSON object.
        with(writer) {
            name("ID") }
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationID)
        writer.name("lineID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
    }

}
