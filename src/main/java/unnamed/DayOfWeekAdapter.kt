package unnamed

import com.garrotia.api.graphql.type.DayOfWeek
import com.apollographql.apollo.api.json.JsonReader

internal object DayOfWeekAdapter : JsonAdapter<DayOfWeek> {
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DayOfWeek {
    // Throws if the value read is null; otherwise safeValueOf maps it.
    return DayOfWeek.safeValueOf(reader.M0()!!)
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: DayOfWeek
  ) {
    // Writes rawValue, the same form that read accepts.
    writer.value(value.rawValue)
  }
}
