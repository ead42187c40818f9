/*
 * Reads and writes a transfer's by and to fields; either value may be null, but both keys must
 * appear in the JSON.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.CallActivityQuery.ByTeammate
import unnamed.CallActivityQuery.ToTeammate
import unnamed.CallActivityQuery.Transferred

object TransferFieldsAdapter : JsonAdapter<Transferred> {
  private val RESPONSE_NAMES = listOf(
    "by",
    "to"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Transferred {
    var by: ByTeammate? = null
    var to: ToTeammate? = null
    var byPresent = false
    var toPresent = false
    // A key given with a null value still counts as present; the flags tell that case apart from
    // an absent key, which is passed to missingField instead.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> { by = Adapters.nullable(ResultWrapperAdapter, true).fromJson(reader, customScalarAdapters); byPresent = true }
        1 -> { to = Adapters.nullable(ToTeammateAdapter, true).fromJson(reader, customScalarAdapters); toPresent = true }
        else -> break
      }
    }
    return Transferred(
      by = if (byPresent) by else missingField(reader, "by"),
      to = if (toPresent) to else missingField(reader, "to")
    )
  }

  /**
   * Both keys are always written, with null for a missing value, so the output passes the presence
   * check in fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Transferred) {
    writer.name("by")
    Adapters.nullable(ResultWrapperAdapter, true).toJson(writer, customScalarAdapters, value.by)
    writer.name("to")
    Adapters.nullable(ToTeammateAdapter, true).toJson(writer, customScalarAdapters, value.to)
  }
}
