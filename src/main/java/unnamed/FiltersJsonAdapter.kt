/*
 * Writes the filters field of an inbox-update subscription value into a JSON writer as a nullable
 * nested object.
 */
package unnamed

import com.garrotia.api.graphql.OnGarrotiaWorkspaceInboxUpdatedSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FiltersJsonAdapter {
  fun writeFilters(writer: JsonWriter, value: OnGarrotiaWorkspaceInboxUpdatedSubscription,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The member name has to be written before its value so the two pair up in the JSON object.
    writer.name("filters")
    // obj wraps the adapter to write a nested object, and nullable lets a null filters value be
    // written as JSON null.
    ConversationUpdateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.filters)
  }
}
