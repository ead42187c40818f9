/*
 * Serializes the variables of the engagement-created subscription. It writes a single filters
 * name, and the object adapter built from ConversationIdInputAdapter then writes its value.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.OnWorkspaceEngagementCreatedSubscription

object FiltersInputAdapter {
  fun write(
    writer: JsonWriter,
    value: OnWorkspaceEngagementCreatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("filters")
    Adapters.obj(ConversationIdInputAdapter,
        false).toJson(writer,
        customScalarAdapters, value.filters)
  }
}
