/*
 * Writes a ReopenWorkspaceConversationMutation's ID as one non-null string field named ID,
 * emitting only the name and value inside an object the caller opened.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ReopenWorkspaceConversationMutation

object IdInputAdapter2 {
  fun writeId(writer: JsonWriter, value: ReopenWorkspaceConversationMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("ID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.ID)
  }
}
