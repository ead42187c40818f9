/*
 * Writes the DeleteNote mutation's one variable, noteId, as a string name and value into the
 * object the writer has open.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.DeleteNoteMutation

/** The variables of DeleteNoteMutation: $noteId. */
internal object DeleteNoteWriter {
    fun write(writer: JsonWriter, value: DeleteNoteMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("noteId")
        StringAdapter.toJson(writer, customScalarAdapters, value.noteId)
    }
}
