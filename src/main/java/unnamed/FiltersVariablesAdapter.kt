package unnamed

object FiltersVariablesAdapter {
  fun toJson(
    writer: JsonWriter2,
    `value`: com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Written as a nested object through UpdateConversationInputAdapter.
    writer.name("filters")
    Adapters.obj(UpdateConversationInputAdapter).write(writer, customScalarAdapters,
        value.filters)
  }
}
