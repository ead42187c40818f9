/*
 * Converts an audio attachment's fileName and url between JSON and
 * BaseMessageFragment.AudioAttachmentData. fromJson maps each field name read to its position in
 * RESPONSE_NAMES and keeps reading until a name outside that list or the end of the fields. It
 * then calls missingField if either value is still null. toJson writes both fields in a fixed
 * order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

internal object AudioAttachmentAdapter : Adapter<BaseMessageFragment.AudioAttachmentData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseMessageFragment.AudioAttachmentData {
    var fileName: String? = null
    var url: String? = null
    while (true) {
      // selectName returns the position of the field name within RESPONSE_NAMES, so branch 0 is
      // fileName and branch 1 is url.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fileName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        // If a key appears twice, the later value overwrites the earlier one.
        1 -> url = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField never returns, so the smart casts to non-null at construction hold.
    if (fileName == null) {
      missingField(reader, "fileName")
    }
    if (url == null) {
      missingField(reader, "url")
    }
    return BaseMessageFragment.AudioAttachmentData(fileName = fileName, url = url)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseMessageFragment.AudioAttachmentData) {
    writer.name("fileName")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("url")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  /**
   * The order of this list must match the when branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("fileName", "url")
}
