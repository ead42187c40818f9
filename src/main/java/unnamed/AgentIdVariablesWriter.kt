package unnamed

import com.garrotia.api.graphql.AssignWorkspaceConversationMutation

object AgentIdVariablesWriter {
  fun writeVariables(
    writer: JsonWriter2,
    value: AssignWorkspaceConversationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The conversation id goes under the key "ID", and the agent id goes under "agentID".
    writer.name("ID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("agentID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.agentId)
  }
}
