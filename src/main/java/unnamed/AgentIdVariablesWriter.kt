/*
 * Serializes the mutation's two required string variables as named JSON entries, ID and then
 * agentID. Each name call comes right before its value, so the writer pairs them in that order.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.AssignWorkspaceConversationMutation

object AgentIdVariablesWriter {
  fun writeVariables(
    writer: JsonWriter,
    value: AssignWorkspaceConversationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("ID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.ID)
    writer.name("agentID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.agentID)
  }
}
