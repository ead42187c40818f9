/*
 * Apollo JSON adapter for a line's WhatsappConfiguration, with a nested adapter for each media
 * type entry. Both read keys in any order through selectName and write their fields in one fixed
 * order. Every field of both objects is required: an absent key makes missingField throw instead
 * of yielding null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** A line's WhatsApp media limits: the number of files, the types (extensions, size, MIME type) and the total size. */
object WhatsappConfigurationAdapter : Adapter<LineResolverFragment.WhatsappConfiguration> {
    /**
     * selectName returns the index in this list, which the when branches below rely on; reordering
     * it swaps the fields read.
     */
    private val RESPONSE_NAMES = listOf("maxNumberOfFiles", "mediaTypes", "totalSizeLimit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineResolverFragment.WhatsappConfiguration {
        var maxNumberOfFiles: Int? = null
        var mediaTypes: List<LineResolverFragment.MediaType1>? = null
        var totalSizeLimit: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> maxNumberOfFiles = IntAdapter.fromJson(reader, customScalarAdapters)
                // mediaTypes is a JSON array of objects: obj wraps MediaTypeAdapter with the begin
                // and end of each object, and list applies that to every element.
                1 -> mediaTypes = MediaTypeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                2 -> totalSizeLimit = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Zero files, a zero limit or an empty media type list are accepted; only an absent key
        // throws through missingField.
        return LineResolverFragment.WhatsappConfiguration(
            maxNumberOfFiles = maxNumberOfFiles ?: missingField(reader, "maxNumberOfFiles"),
            mediaTypes = mediaTypes ?: missingField(reader, "mediaTypes"),
            totalSizeLimit = totalSizeLimit ?: missingField(reader, "totalSizeLimit"),
        )
    }

    /**
     * The object's begin and end are left to the caller, as obj does for MediaTypeAdapter above,
     * so only names and values are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineResolverFragment.WhatsappConfiguration) {
        writer.name("maxNumberOfFiles"); IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfFiles)
        writer.name("mediaTypes"); MediaTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.mediaTypes)
        writer.name("totalSizeLimit"); IntAdapter.toJson(writer, customScalarAdapters, value.totalSizeLimit)
    }

    /**
     * Private, so media types are read and written only as part of a configuration.
     */
    private object MediaTypeAdapter : Adapter<LineResolverFragment.MediaType1> {
        private val RESPONSE_NAMES = listOf("extension", "maxSize", "mimeType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineResolverFragment.MediaType1 {
            var extension: List<String>? = null
            var maxSize: Int? = null
            var mimeType: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> extension = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    1 -> maxSize = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> mimeType = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Passed by position; the three types differ, so the compiler catches a swapped order.
            return LineResolverFragment.MediaType1(
                extension ?: missingField(reader, "extension"), maxSize ?: missingField(reader, "maxSize"), mimeType ?: missingField(reader, "mimeType"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineResolverFragment.MediaType1) {
            writer.name("extension"); StringAdapter.list().toJson(writer, customScalarAdapters, value.extension)
            writer.name("maxSize"); IntAdapter.toJson(writer, customScalarAdapters, value.maxSize)
            writer.name("mimeType"); StringAdapter.toJson(writer, customScalarAdapters, value.mimeType)
        }
    }
}
