package unnamed

object CallIdVariablesAdapter {
  /**
   * Writes the single required CallId variable under its capitalised name.
   */
  fun toJson(
    writer: JsonWriter2,
    `value`: com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("CallId")
    Adapters.nonNullStringAdapter.write(writer, customScalarAdapters, value.callId)
  }
}
