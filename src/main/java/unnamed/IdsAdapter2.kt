/*
 * Writes the variables of a BulkUnreadWorkspaceConversationsMutation as JSON, where the single
 * field "IDs" holds the mutation's ID strings as a list.
 */
package unnamed

import com.garrotia.api.graphql.BulkUnreadWorkspaceConversationsMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object IdsAdapter2 {

    fun serializeVariables(
        writer: JsonWriter,
        value: BulkUnreadWorkspaceConversationsMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // withDefaultValues is not read, because the one variable is always written.
        writer.name("IDs")
        StringAdapter.list().toJson(
            writer, customScalarAdapters, value.IDs
        )
    }
}
