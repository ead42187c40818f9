/*
 * Apollo adapter that converts a DayOfWeek enum to and from its raw JSON string.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.DayOfWeek
import com.apollographql.apollo.api.json.JsonReader

internal object DayOfWeekAdapter : Adapter<DayOfWeek> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DayOfWeek {
    // The !! throws if the reader yields null; handling of unrecognised strings is left to
    // safeValueOf.
    return DayOfWeek.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DayOfWeek
  ) {
    writer.value(value.rawValue)
  }
}
