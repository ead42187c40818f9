/*
 * Writes the variables of a conversation query as a single JSON field.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetWorkspaceConversationQuery

internal object IdInputAdapter {

  fun serializeVariables(
    writer: JsonWriter,
    value: GetWorkspaceConversationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The conversation id goes under the key "ID" as a non-null string, and withDefaultValues does
    // not change the output.
    writer.name("ID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
  }
}
