/*
 * Reads and writes the ID field of a deleted prerecorded message as JSON, and requires that field
 * when reading.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.DeletePrerecordedMessageMutation.OnDeletedPrerecordedMessage
import com.apollographql.apollo.api.json.JsonReader

object IdTypeAdapter : Adapter<OnDeletedPrerecordedMessage> {
  /**
   * Index 0 from selectName matches ID; any other name ends the read loop.
   */
  private val RESPONSE_NAMES = listOf("ID")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeletedPrerecordedMessage {
    var iD: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> iD = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // missingField throws when ID never appeared, since the result needs a non-null string.
    return OnDeletedPrerecordedMessage(
        iD = iD ?: missingField(reader, "ID")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeletedPrerecordedMessage) {
    writer.name("ID")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.iD)
  }
}
