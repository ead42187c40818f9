package unnamed

import com.garrotia.api.graphql.GetWorkspaceConversationQuery

internal object IdInputAdapter {

  fun serializeVariables(
    writer: JsonWriter,
    value: GetWorkspaceConversationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The conversation id goes under the key "ID"; withDefaultValues changes nothing here.
    writer.name("ID")
    NonNullStringAdapter.write(writer, customScalarAdapters, value.conversationId)
  }
}
