/*
 * Writes the variables of a GenerateMediaUrlsMutation as JSON: one "input" field, whose value
 * GenerateMediaUrlsInputAdapter, wrapped by Adapters.obj, serializes from value.input.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GenerateMediaUrlsMutation

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object InputAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: GenerateMediaUrlsMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("input")
        Adapters.obj(GenerateMediaUrlsInputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
}
