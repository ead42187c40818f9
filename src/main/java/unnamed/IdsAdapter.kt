/*
 * Writes the IDs of a BulkCloseWorkspaceConversationsMutation as a JSON field holding a list of
 * non-null strings.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BulkCloseWorkspaceConversationsMutation

object IdsAdapter {

    fun write(
        writer: JsonWriter,
        value: BulkCloseWorkspaceConversationsMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The field name must be written before the list so that the writer pairs the two.
        writer.name("IDs")
        Adapters.list(Adapters.NonNullStringAdapter).toJson(
            writer,
            customScalarAdapters,
            value.IDs
        )
    }

}
