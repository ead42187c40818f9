/*
 * Turns a GeneratePrerecordedMessageUrlMutation into its JSON variables, nesting three file fields
 * inside one input object.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation

object GeneratePrerecordedMessageUrlVariablesAdapter {
    /** Writes the input variable: the file's name, size and type. */
    fun serializeVariables(writer: JsonWriter, value: GeneratePrerecordedMessageUrlMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Only the input object is opened and closed here; the enclosing variables object belongs
        // to the caller. The size is sent as fileSizeInBytes, unlike the fileSize name used by the
        // media URL input.
        writer.name("input")
        writer.beginObject()
        writer.name("fileName")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.fileName)
        writer.name("fileSizeInBytes")
        IntAdapter.toJson(writer, customScalarAdapters, value.input.fileSizeInBytes)
        writer.name("mimeType")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.mimeType)
        writer.endObject()
    }
}
