package unnamed

import com.garrotia.api.graphql.OnWorkspaceInboxUpdatedSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object FiltersJsonAdapter {
  fun writeFilters(writer: JsonWriter, value: OnWorkspaceInboxUpdatedSubscription,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The field name must be written before its value; the object adapter then emits
    // value.filters.
    writer.name("filters")
    ConversationUpdateAdapter.obj().toJson(writer, customScalarAdapters, value.filters)
  }
}
