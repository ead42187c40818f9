/*
 * Converts the GenerateMediaUrls mutation's data to and from JSON. Its single field goes through
 * PresignedMediaUrlResponseAdapter wrapped by obj(), which handles that field's own braces. toJson
 * writes the field back under the same name.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GenerateMediaUrlsMutation

/** The data of GenerateMediaUrls: the presigned upload URLs, or the error, of the media to send. */
object GenerateMediaUrlsAdapter : Adapter<GenerateMediaUrlsMutation.Data> {
    private val RESPONSE_NAMES = listOf("generateMessagingMediaUrls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateMediaUrlsMutation.Data {
        var urls: GenerateMediaUrlsMutation.GenerateMessagingMediaUrls? = null
        // selectName gives the matched name's index, and any other result ends the loop. A
        // repeated field keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> urls = PresignedMediaUrlResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField returns Nothing, so an absent field ends the parse with an exception rather
        // than a Data holding null.
        return GenerateMediaUrlsMutation.Data(urls ?: missingField(reader, "generateMessagingMediaUrls"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateMediaUrlsMutation.Data) {
        writer.name("generateMessagingMediaUrls")
        PresignedMediaUrlResponseAdapter.obj().toJson(writer, customScalarAdapters, value.generateMessagingMediaUrls)
    }
}
