/*
 * Writes the variables of the check-version query as JSON fields.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.CheckVersionQuery

object AppVersionAdapter {
  fun write(
    writer: JsonWriter,
    value: CheckVersionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("currentVersion")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.currentVersion)
    writer.name("platform")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.platform)
    // Absent leaves the key out, so the server sees the variable as not provided, which GraphQL
    // treats differently from an explicit null; Present writes the value, including null, under
    // the key.
    if (value.currentOSVersion is Optional.Present) {
      writer.name("currentOSVersion")
      Adapters.present(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.currentOSVersion)
    }
  }
}
