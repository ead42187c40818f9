/*
 * Reads and writes the CreateNote response object as JSON: a __typename field plus the fields of a
 * note fragment, all in the same JSON object. Reading scans the object once for __typename,
 * rewinds, and then lets the fragment adapter read the same object again from its start.
 */
package unnamed

import com.garrotia.api.graphql.CreateNoteMutation.CreateNote
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object ParticipantTypenameAdapter : Adapter<CreateNote> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNote {
    var __typename: String? = null
    while (true) {
      // Index 0 means the key is __typename; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop has already consumed the object, so without rewinding the fragment adapter would
    // start past the fields it needs.
    reader.rewind()
    val noteBaseFragment = NoteBaseFragmentAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes missingField fail instead of building a CreateNote with a null
    // type name.
    return CreateNote(
        __typename = __typename ?: missingField(reader, "__typename"),
        noteBaseFragment = noteBaseFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateNote) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment's fields right after __typename into the same object, with no name of
    // their own, the layout fromJson expects.
    NoteBaseFragmentAdapter.toJson(writer, customScalarAdapters, value.noteBaseFragment)
  }
}
