/*
 * Writes a SearchContactsQuery's variables to JSON: only its input field, under the name "input",
 * using the object form of SearchInputAdapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import com.garrotia.api.graphql.SearchContactsQuery

object InputAdapter2 {
  fun write(
    writer: JsonWriter,
    value: SearchContactsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
      writer.name("input")
      SearchInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
