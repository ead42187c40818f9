package unnamed

import com.garrotia.api.graphql.CheckVersionQuery

object AppVersionAdapter {
  fun write(
    writer: JsonWriter2,
    value: CheckVersionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("currentVersion")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.currentVersion)
    writer.name("platform")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.platform)
    // currentOSVersion is written only when Present; otherwise the field is left out of the JSON
    // entirely.
    if (value.currentOSVersion is Optional.Present) {
      writer.name("currentOSVersion")
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, value.currentOSVersion)
    }
  }
}
