/*
 * Apollo JSON adapter for one transcription word entry, holding the word text, start, end and
 * confidence. fromJson gathers the fields in any order and builds the Entry once none are left.
 * toJson writes the same four fields back out.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object WordAdapter : Adapter<CallTranscriptionFragment.Entry> {
  private val WORD_FIELD_NAMES: List<String> = listOf(
      "word",
      "start",
      "end",
      "confidence"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Entry {
    var word: String? = null
    var start: Double? = null
    var end: Double? = null
    var confidence: Double? = null

    // Fields are read in whatever order the JSON gives them, and the loop stops on any selectName
    // result other than 0 to 3.
    while (true) {
      when (reader.selectName(WORD_FIELD_NAMES)) {
        0 -> word = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> confidence = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any of the four fields never read is reported through missingField, so a payload that lacks,
    // say, "confidence" fails here and never yields a partial Entry.
    return CallTranscriptionFragment.Entry(
      word = word ?: missingField(reader, "word"),
      start = start ?: missingField(reader, "start"),
      end = end ?: missingField(reader, "end"),
      confidence = confidence ?: missingField(reader, "confidence")
    )
  }

  /**
   * Writes names and values only, so the enclosing beginObject and endObject must come from the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Entry) {
    writer.name("word")
    StringAdapter.toJson(writer, customScalarAdapters, value.word)
    writer.name("start")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
    writer.name("end")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    writer.name("confidence")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.confidence)
  }
}
