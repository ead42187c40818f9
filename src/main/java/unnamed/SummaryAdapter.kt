/*
 * Reads and writes CallTranscriptionFragment.Content, whose single non-null string field is
 * summary, with Apollo's JSON reader and a JsonWriter2.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object SummaryAdapter : JsonAdapter<CallTranscriptionFragment.Content> {
  private val RESPONSE_NAMES: List<String> = listOf("summary")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Content {
    var _summary: String? = null

    // The loop stops as soon as selectName returns anything but 0, and a repeated summary keeps
    // the last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _summary = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // If summary is absent, reader.inputTypeError is called instead of building the object.
    return CallTranscriptionFragment.Content(
      summary = _summary ?: reader.inputTypeError(
        fieldName = "summary",
      )
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Content) {
    writer.name("summary")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.summary)
  }
}
