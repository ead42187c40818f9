package unnamed

import com.garrotia.api.graphql.SearchContactsQuery

object InputAdapter2 {
  /**
   * Emits only the query's input variable, under the name "input".
   */
  fun write(
    writer: JsonWriter,
    value: SearchContactsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
      writer.name("input")
      SearchInputAdapter.obj().write(writer, customScalarAdapters, value.input)
  }
}
