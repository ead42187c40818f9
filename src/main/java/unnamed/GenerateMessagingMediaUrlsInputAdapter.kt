/*
 * Serializes a query's input to JSON as an "input" field whose object holds only an "ID" member.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetContactExtractQuery

object GenerateMessagingMediaUrlsInputAdapter {
    fun write(writer: JsonWriter, value: GetContactExtractQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The caller must already have opened the enclosing object, because this writes a field
        // name first.
        writer.name("input")
        writer.beginObject().name("ID").value(value.input.ID).endObject()
    }

}
