/*
 * Writes the mutation's variables as JSON: an "input" field whose object body comes from
 * DurationInputAdapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import com.garrotia.api.graphql.CreatePrerecordedMessageMutation

object InputAdapter4 {
    fun toJson(
        writer: JsonWriter,
        value: CreatePrerecordedMessageMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The field name must be written before its value. The adapter then emits the input object
        // under that name.
        writer.name("input")
        DurationInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
