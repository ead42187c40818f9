/*
 * Writes the query's two optional variables. Each field name and value is written only when its
 * Optional is Present, so Absent variables are left out of the JSON entirely.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetWorkspaceConversationsQuery

/**
 * Writes the variables of [GetWorkspaceConversationsQuery]; `filters` and `pageRequest` are
 * written only when present.
 */
public object ListVariablesAdapter {

  public fun writeVariables(
    writer: JsonWriter,
    value: GetWorkspaceConversationsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A Present value can still hold null. The nullable adapter then writes an explicit JSON null,
    // while Absent writes nothing.
    if (value.filters is Optional.Present<*>) {
      writer.name("filters")
      Adapters.present(Adapters.nullable(Adapters.obj(UpdateInputAdapter))).toJson(writer, customScalarAdapters, value.filters as Optional.Present)
    }
    // Checked apart from filters, so the output can hold both fields, one or none.
    if (value.pageRequest is Optional.Present<*>) {
      writer.name("pageRequest")
      Adapters.present(Adapters.nullable(Adapters.obj(ListQueryInputAdapter))).toJson(writer, customScalarAdapters, value.pageRequest as Optional.Present)
    }
  }
}
