/*
 * Writes the nextToken and limit variables of a GetTeamsQuery into an already open JSON object.
 * Each is written only when it is Optional.Present, so an absent variable is omitted rather than
 * sent as null.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeamsQuery

public object PaginationVariablesSerializer {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetTeamsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    if (`value`.nextToken is Optional.Present<*>) {
      writer.name("nextToken")
      // nextToken is written as a nullable list of nullable strings, and a Present holding null
      // writes JSON null.
      Adapters.nullable(Adapters.list(Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, `value`.nextToken.getOrNull())
    }
    if (`value`.limit is Optional.Present<*>) {
      writer.name("limit")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.limit.getOrNull())
    }
  }
}
