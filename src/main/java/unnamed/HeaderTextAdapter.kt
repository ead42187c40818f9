/*
 * Converts the HeaderTextExample model to and from GraphQL response JSON: fromJson gathers the
 * single headerText field into a local and builds the model, and toJson writes that field back as
 * a list of non-null strings.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ListTemplatesQuery
import com.apollographql.apollo.api.json.JsonReader

object HeaderTextAdapter : Adapter<ListTemplatesQuery.HeaderTextExample> {
  val RESPONSE_NAMES: List<String> = listOf("headerText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListTemplatesQuery.HeaderTextExample {
    var headerText: List<String>? = null
    @Suppress("NAME_SHADOWING") loop@while (true) {
      // A name matching index 0 of RESPONSE_NAMES is decoded as a list of non-null strings; any
      // other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> headerText = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If headerText was never read, missingField is called rather than building a model with a
    // null list.
    return ListTemplatesQuery.HeaderTextExample(
      headerText = headerText ?: missingField(reader, "headerText")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListTemplatesQuery.HeaderTextExample,
  ) {
    writer.name("headerText")
    Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.headerText)
  }
}
