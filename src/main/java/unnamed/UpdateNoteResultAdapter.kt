/*
 * Reads an UpdateNote in two passes over the same object. The first pass takes only __typename.
 * After a rewind, the note base fragment adapter reads the fields it needs.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.UpdateNoteMutation.UpdateNote

/** An UpdateNote: its __typename, then the note base fragment's fields at the same JSON level. */
internal object UpdateNoteResultAdapter : Adapter<UpdateNote> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNote {
        var __typename: String? = null
        while (true) {
            // Any other name ends this pass, and the fragment adapter reads those fields after the
            // rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returns the reader to the object's start so that NoteBaseFragmentAdapter sees every
        // field, not just those after where the loop stopped.
        reader.rewind()
        val noteBaseFragment = NoteBaseFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws, but only after the fragment has already been read.
        return UpdateNote(
            __typename = __typename ?: missingField(reader, "__typename"),
            noteBaseFragment = noteBaseFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNote) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename, matching the flat
        // layout that is read above.
        NoteBaseFragmentAdapter.toJson(writer, customScalarAdapters, value.noteBaseFragment)
    }
}
