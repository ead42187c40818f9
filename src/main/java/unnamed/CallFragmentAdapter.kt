/*
 * Reads and writes the Transcription object of a transferred phone call as JSON. read first scans
 * the object's names for "__typename", then rewinds the reader so
 * TranscriptionResolverFragmentAdapter can parse the same object from its start. toJson writes the
 * type name and then lets that adapter write its own fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object CallFragmentAdapter : JsonAdapter<TransferredPhoneCall.Transcription> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransferredPhoneCall.Transcription {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, the fragment adapter would start after the fields this loop already
    // consumed.
    reader.rewind()
    val transcriptionResolverFragment = TranscriptionResolverFragmentAdapter.read(reader, customScalarAdapters)

    // An absent "__typename" is handed to FieldAssertions.missingField rather than being stored as
    // null.
    return TransferredPhoneCall.Transcription(
        __typename = __typename ?: FieldAssertions.missingField(reader, "__typename"),
        transcriptionResolverFragment = transcriptionResolverFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransferredPhoneCall.Transcription) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    TranscriptionResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.transcriptionResolverFragment)
  }
}
