package unnamed

import com.garrotia.api.graphql.GetTeamsQuery

public object PaginationVariablesSerializer {
  public fun serializeVariables(
    writer: JsonWriter2,
    `value`: GetTeamsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Only Optional.Present values are written, so an absent variable leaves no key, unlike a
    // present null.
    if (`value`.nextToken is Optional.Present<*>) {
      writer.name("nextToken")
      Adapters.e(Adapters.b(Adapters.a(Adapters.i))).toJson(writer, customScalarAdapters, `value`.nextToken)
    }
    if (`value`.limit is Optional.Present<*>) {
      writer.name("limit")
      Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, `value`.limit)
    }
  }
}
