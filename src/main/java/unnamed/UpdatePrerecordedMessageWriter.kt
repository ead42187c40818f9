/*
 * Writes the input object of UpdatePrerecordedMessageMutation. The id is always written, and each
 * optional field only when it is set.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.UpdatePrerecordedMessageMutation

object UpdatePrerecordedMessageWriter {
    /** Writes the input variable: the message's ID and the fields the update sets. */
    fun write(writer: JsonWriter, value: UpdatePrerecordedMessageMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val input = value.input
        writer.name("input")
        writer.beginObject()
        // The JSON key is "ID" in capitals, while the Kotlin field is id.
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, input.id)
        // Present(null) writes "isDefault": null, which differs from leaving the key out. Absent
        // writes nothing.
        if (input.isDefault is Optional.Present) {
            writer.name("isDefault")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, input.isDefault.value)
        }
        // name follows the same rule as isDefault: it is written only when present, possibly as an
        // explicit null.
        if (input.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, input.name.value)
        }
        // The object is closed after the optional fields, so any new field must be written before
        // this line.
        writer.endObject()
    }
}
