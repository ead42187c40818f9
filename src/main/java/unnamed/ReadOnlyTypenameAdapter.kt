/*
 * Reads and writes a TransferredPhoneCall.Note as JSON. The object holds a __typename field, and
 * NoteAdapter reads and writes the note fragment's fields in that same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object ReadOnlyTypenameAdapter : JsonAdapter<TransferredPhoneCall.Note> {
  private val TYPENAME_NAMES = listOf<String>(
    "__typename",
  )
  public override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TransferredPhoneCall.Note {
    var __typename: String? = null
    while (true) {
      // Only __typename is picked up, with selectName returning 0 for it. Any other result ends
      // the loop.
      when (reader.selectName(TYPENAME_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds the reader so NoteAdapter reads the same object again from its start.
    reader.rewind()
    val noteFragment = NoteAdapter.read(reader, customScalarAdapters)
    // A missing __typename is passed to missingField instead of being left null.
    return TransferredPhoneCall.Note(
      __typename = __typename ?: missingField(reader, "__typename"),
      noteFragment = noteFragment,
    )
  }

  public override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransferredPhoneCall.Note,
  ) {
    // No object is begun here: the name and value are written, and then NoteAdapter writes the
    // fragment fields into the same object.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
    NoteAdapter.write(writer, customScalarAdapters, value.noteFragment)
  }
}
