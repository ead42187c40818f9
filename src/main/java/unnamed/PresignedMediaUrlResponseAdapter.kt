/*
 * Converts the result of the media-URL generation mutation between JSON and an object holding an
 * optional list of presigned URL details and an optional error. Reading loops over RESPONSE_KEYS,
 * and writing emits both fields in fixed order. Each field goes to a composed adapter: details
 * through UploadParamsAdapter and the error through ErrorAdapter, both wrapped with obj and
 * nullable.
 */
package unnamed

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PresignedMediaUrlResponseAdapter : Adapter<GenerateMediaUrlsMutation.GenerateMessagingMediaUrls> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateMediaUrlsMutation.GenerateMessagingMediaUrls {
    var _presignedMediaUrlDetails: List<GenerateMediaUrlsMutation.PresignedMediaUrlDetail>? = null
    var _error: GenerateMediaUrlsMutation.Error? = null
    // No missingField check follows, so a key that never appears leaves its value null; an empty
    // object yields both fields null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The wrappers apply outward: nullable accepts a JSON null for the whole list, list reads
        // an array, and obj reads each element as an object.
        0 -> _presignedMediaUrlDetails = UploadParamsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _error = ErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GenerateMediaUrlsMutation.GenerateMessagingMediaUrls(_presignedMediaUrlDetails, _error)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateMediaUrlsMutation.GenerateMessagingMediaUrls
  ) {
    // Both names are always written, even when the value is null.
    writer.name("presignedMediaUrlDetails")
    UploadParamsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.presignedMediaUrlDetails)

    writer.name("error")
    ErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.error)
  }

  val RESPONSE_KEYS: List<String> = listOf("presignedMediaUrlDetails", "error")
}
