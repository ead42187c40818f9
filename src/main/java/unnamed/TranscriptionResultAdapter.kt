/*
 * Converts TranscriptionResult to and from JSON. fromJson fills four locals from whichever known
 * fields appear, in any order, then checks the two required ones. toJson writes all four keys in a
 * fixed order and delegates nested content to TranscriptionContentAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TranscriptionResultAdapter : JsonAdapter<TranscriptionResult> {
  val responseFields = listOf("fullText", "callUuid", "status", "content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranscriptionResult {
    var fullText: String? = null
    var callUuid: String? = null
    var status: String? = null
    var content: TranscriptionResult.Content? = null
    // Each selectName index maps to the same position in responseFields, and any other result ends
    // the loop; e.g. {"status":"DONE","callUuid":"x"} selects index 2, then 1.
    while (true) {
      when (reader.selectName(responseFields)) {
        0 -> fullText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> callUuid = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> content = Adapters.nullable(Adapters.objectAdapter(TranscriptionContentAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // fullText and content may stay null, but callUuid and status must have been read, otherwise
    // missingField is reached.
    if (callUuid == null) {
      JsonReaderErrors.missingField(reader, "callUuid")
    }
    if (status == null) {
      JsonReaderErrors.missingField(reader, "status")
    }
    return TranscriptionResult(
      fullText = fullText,
      callUuid = callUuid,
      status = status,
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TranscriptionResult) {
    // A null fullText or content is written as an explicit JSON null rather than skipped.
    writer.name("fullText")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fullText)
    writer.name("callUuid")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.callUuid)
    writer.name("status")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("content")
    Adapters.nullable(Adapters.objectAdapter(TranscriptionContentAdapter)).toJson(writer, customScalarAdapters, value.content)
  }
}
