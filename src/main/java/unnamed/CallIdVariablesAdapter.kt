/*
 * Writes the mutation's CallId variable into a JSON writer as one named, non-null string field.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object CallIdVariablesAdapter {
  fun toJson(
    writer: JsonWriter,
    `value`: com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name goes first so that the string written next becomes that field's value.
    writer.name("CallId")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.CallId)
  }
}
