/*
 * Serializes a CreatePrerecordedMessageInput into JSON fields in the fixed order
 * durationInSeconds, isDefault, key, name. Reading is refused because the type serves only as
 * input.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object DurationInputAdapter : Adapter<CreatePrerecordedMessageInput> {
    /**
     * fromJson always throws, so this adapter must never be used to parse a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrerecordedMessageInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePrerecordedMessageInput) {
        writer.name("durationInSeconds")
        com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.durationInSeconds)
        // Absent leaves the isDefault key out entirely, while Present holding null writes an
        // explicit null, so the two cases stay distinct in the JSON.
        if (value.isDefault is Optional.Present) {
            writer.name("isDefault")
            Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.isDefault)
        }
        writer.name("key")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("name")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
