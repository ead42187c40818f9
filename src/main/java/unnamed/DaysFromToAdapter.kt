/*
 * Apollo adapter that reads and writes a BusinessHoursSlot's days, from and to, using
 * DayOfWeekAdapter for the day list and the Int adapter for the bounds.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation.BusinessHoursSlot
import java.time.DayOfWeek

object DaysFromToAdapter : Adapter<BusinessHoursSlot> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BusinessHoursSlot {
    var days: List<DayOfWeek>? = null
    var from: Int? = null
    var to: Int? = null

    while (true) {
      // selectName gives the key's position in RESPONSE_NAMES, so reordering that list remaps
      // fields; a repeated key overwrites its earlier value and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> days = Adapters.list(DayOfWeekAdapter).fromJson(reader, customScalarAdapters)
        1 -> from = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        2 -> to = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each field still null after the loop is reported through missingField, checked in the order
    // days, from, to.
    if (days == null) {
      missingField(reader, "days")
    }

    if (from == null) {
      missingField(reader, "from")
    }

    if (to == null) {
      missingField(reader, "to")
    }

    return BusinessHoursSlot(days = days, from = from, to = to)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BusinessHoursSlot) {
    // Fields are written in the same order as RESPONSE_NAMES.
    writer.name("days")
    Adapters.list(DayOfWeekAdapter).toJson(writer, customScalarAdapters, value.days)
    writer.name("from")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.to)
  }

  val RESPONSE_NAMES = listOf("days", "from", "to")
}
