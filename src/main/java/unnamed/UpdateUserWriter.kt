/*
 * Serializes the UpdateUser mutation's variables as Apollo JSON. write passes the mutation's input
 * to writeInput. writeInput opens the "input" object and always writes the ID. It then writes each
 * other field only when its Optional is Present, so an Absent field is left out while a Present
 * null becomes JSON null. workingHours is nested through writeWorkingHours. Each name call must
 * come right before its value, and each begin must be closed by its matching end.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.UpdateUserMutation

/** Writes UpdateUser's input variable: ID, then each field that is present. */
object UpdateUserWriter {
    /**
     * withDefaultValues is not read here; only value.input is written.
     */
    fun write(writer: JsonWriter, value: UpdateUserMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writeInput(writer, value.input, customScalarAdapters)
    }

    /** Writes the input variable: the agent's ID and each field the update sets. */
    fun writeInput(writer: JsonWriter, input: UpdateAgentInput, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        writer.beginObject()
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, input.id)
        // All seven fields go through the nullable string adapter. For example, language =
        // Present("es") writes "language":"es", and Absent writes nothing.
        listOf(
            "defaultLineId" to input.defaultLineId, "firstName" to input.firstName, "lastName" to input.lastName,
            "language" to input.language, "country" to input.country, "roaming" to input.roaming, "timezone" to input.timezone,
        ).forEach { (name, field) ->
            if (field is Optional.Present) {
                writer.name(name)
                NullableStringAdapter.toJson(writer, customScalarAdapters, field.value)
            }
        }
        // Present(null) writes "wrapUpTime":null, which differs from leaving the key out when it
        // is Absent.
        if (input.wrapUpTime is Optional.Present) {
            writer.name("wrapUpTime")
            NullableIntAdapter.toJson(writer, customScalarAdapters, input.wrapUpTime.value)
        }
        if (input.workingHours is Optional.Present) {
            writer.name("workingHours")
            writeWorkingHours(writer, input.workingHours.value, customScalarAdapters)
        }
        writer.endObject()
    }

    /**
     * A null value writes JSON null. Otherwise this writes
     * {"slots":[{"days":[...],"from":n,"to":n},...]}, and an empty slots list gives {"slots":[]}.
     */
    private fun writeWorkingHours(writer: JsonWriter, workingHours: WorkingHoursInput?, customScalarAdapters: CustomScalarAdapters) {
        if (workingHours == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("slots")
        writer.beginArray()
        workingHours.slots.forEach { slot ->
            writer.beginObject()
            writer.name("days")
            DayOfWeekAdapter.list().toJson(writer, customScalarAdapters, slot.days)
            writer.name("from")
            IntAdapter.toJson(writer, customScalarAdapters, slot.from)
            writer.name("to")
            IntAdapter.toJson(writer, customScalarAdapters, slot.to)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }
}
