/*
 * Reads and writes a polymorphic transcription entity. It reads __typename first, then rewinds the
 * reader so that each fragment adapter whose type condition matches parses the same object again.
 * VoicemailTranscription fills the transcription result fragment and CallTranscription fills the
 * call transcription fragment. A type that matches neither condition leaves both fragments null.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.TranscriptionQuery.Entity

object TranscriptionDataAdapter : JsonAdapter<Entity> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
    var __typename: String? = null
    var transcriptionResultFragment: TranscriptionResultFragment? = null
    var callTranscriptionFragment: CallTranscriptionFragment? = null
    // Only __typename is selected here; the loop stops at the first other or absent name and
    // leaves those fields to the fragment adapters.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException before any fragment is parsed.
    check(__typename != null) {
      "__typename was not found"
    }
    if (evaluate(typeCondition("VoicemailTranscription"), customScalarAdapters.adapters, __typename, customScalarAdapters.variables, null)) {
      // The loop has already consumed part of the object, so rewinding lets the fragment adapter
      // read it from the start.
      reader.rewind()
      transcriptionResultFragment = TranscriptionResultAdapter.fromJson(reader, customScalarAdapters)
    }
    if (evaluate(typeCondition("CallTranscription"), customScalarAdapters.adapters, __typename, customScalarAdapters.variables, null)) {
      reader.rewind()
      callTranscriptionFragment = CallTranscriptionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return Entity(
      __typename = __typename,
      transcriptionResultFragment = transcriptionResultFragment,
      callTranscriptionFragment = callTranscriptionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entity) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields go into the same object after __typename, so a null fragment adds no fields.
    if (value.transcriptionResultFragment != null) {
      TranscriptionResultAdapter.toJson(writer, customScalarAdapters, value.transcriptionResultFragment)
    }
    if (value.callTranscriptionFragment != null) {
      CallTranscriptionFragmentAdapter.toJson(writer, customScalarAdapters, value.callTranscriptionFragment)
    }
  }
}
