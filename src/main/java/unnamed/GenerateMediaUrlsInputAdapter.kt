/*
 * Serializes the GenerateMessagingMediaUrls input into an object the caller has opened; reading it
 * back is not supported. toJson writes the optional channel, then lineID, then one object per file
 * under metadata.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** Writes a GenerateMessagingMediaUrlsInput: the line, the channel when given, and each file's name, size and type. */
object GenerateMediaUrlsInputAdapter : Adapter<GenerateMessagingMediaUrlsInput> {
    /**
     * Input types are only ever written, so any attempt to read one throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateMessagingMediaUrlsInput =
        throw IllegalStateException("Input type used in output type")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateMessagingMediaUrlsInput) {
        val channel = value.channel
        // Absent omits channel entirely, and Present(null) writes null. Any other value is written
        // as the enum's rawValue string.
        if (channel is Optional.Present) {
            writer.name("channel")
            channel.value?.let { writer.value(it.rawValue) } ?: writer.nullValue()
        }
        writer.name("lineID")
        StringAdapter.toJson(writer, customScalarAdapters, value.lineID)
        writer.name("metadata")
        writer.beginArray()
        // Each file becomes its own object with three fields in a fixed order. An empty metadata
        // list still writes "metadata": [], and fileSize goes out as an Int.
        value.metadata.forEach {
            writer.beginObject()
            writer.name("fileName")
            StringAdapter.toJson(writer, customScalarAdapters, it.fileName)
            writer.name("fileSize")
            IntAdapter.toJson(writer, customScalarAdapters, it.fileSize)
            writer.name("mimeType")
            StringAdapter.toJson(writer, customScalarAdapters, it.mimeType)
            writer.endObject()
        }
        writer.endArray()
    }
}
