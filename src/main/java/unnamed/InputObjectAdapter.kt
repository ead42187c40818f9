/*
 * Writes a GetTeammateByIdQuery's input to JSON as an "input" object holding only its non-null
 * "ID" string.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeammateByIdQuery

internal object InputObjectAdapter {
    fun toJson(writer: JsonWriter, value: GetTeammateByIdQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // A name is written first, so the caller must already have an enclosing object open.
        writer.name("input")
        writer.beginObject()
        writer.name("ID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.input.id)
        writer.endObject()
    }
}
