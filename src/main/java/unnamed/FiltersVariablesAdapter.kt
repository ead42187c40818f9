/*
 * Writes the subscription's filters variable as a nested JSON object, with its fields handled by
 * UpdateConversationInputAdapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object FiltersVariablesAdapter {
  fun toJson(
    writer: JsonWriter,
    `value`: com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filters")
    // Adapters.obj wraps the field adapter so the value is written inside its own object braces.
    Adapters.obj(UpdateConversationInputAdapter).toJson(writer, customScalarAdapters,
        value.filters)
  }
}
