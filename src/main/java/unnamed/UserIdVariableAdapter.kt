/*
 * Writes the variables of the user-licenses query as JSON: only the required userId, as a non-null
 * string.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetUserLicensesQuery

object UserIdVariableAdapter {
  fun write(
    writer: JsonWriter,
    value: GetUserLicensesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The key must match the query's variable name, because GraphQL binds variables by name.
    writer.name("userId")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
