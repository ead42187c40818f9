/*
 * Serializes the SlotsInput GraphQL input type into JSON, and reading fails with an error. Each of
 * the three fields is written, name and value, only when it is Optional.Present, so absent fields
 * are left out of the object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

class SlotsInputAdapter : JsonAdapter<SlotsInput> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotsInput = error("Input type used in output position")
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotsInput) {
        // Availability and slots are wrapped in nullable adapters, so a present null is still
        // written as a value.
        if (value.availability is Optional.Present) {
            writer.name("availability")
            (Adapters.present(Adapters.nullable(AvailabilityAdapter.instance))).write(writer, customScalarAdapters, value.availability)
        }
        if (value.slots is Optional.Present) {
            writer.name("slots")
            (Adapters.present(Adapters.nullable(Adapters.list(Adapters.obj(SlotInputAdapter.instance, false))))).write(writer, customScalarAdapters, value.slots)
        }
        if (value.timezone is Optional.Present) {
            writer.name("timezone")
            (Adapters.present(Adapters.StringAdapter)).write(writer, customScalarAdapters, value.timezone)
        }
    }

    companion object {
        val instance = SlotsInputAdapter()
    }
}
