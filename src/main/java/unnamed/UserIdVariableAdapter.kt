package unnamed

import com.garrotia.api.graphql.GetUserLicensesQuery

object UserIdVariableAdapter {
  fun write(
    writer: JsonWriter2,
    value: GetUserLicensesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes the single userId variable as a required string.
    writer.name("userId")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.userId)
  }
}
