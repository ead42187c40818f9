/*
 * Converts the DeleteNote mutation's data. The outer adapter finds deleteNote and hands it,
 * wrapped by obj() so the object's braces are read, to the inner adapter, which reads only id as a
 * string. Each level throws through missingField when its field never appears, and toJson writes
 * the same two-level shape back.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.DeleteNoteMutation

/** The data of DeleteNoteMutation: deleteNote { id }. */
object DeleteNoteDataAdapter : Adapter<DeleteNoteMutation.Data> {
    private val RESPONSE_NAMES = listOf("deleteNote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteNoteMutation.Data {
        var deleteNote: DeleteNoteMutation.DeleteNote? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unbuffered obj() suffices, as the inner adapter reads in one pass without
                // rewinding.
                0 -> deleteNote = DeleteNoteAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent deleteNote throws instead of giving data.
        return DeleteNoteMutation.Data(deleteNote = deleteNote ?: missingField(reader, "deleteNote"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteNoteMutation.Data) {
        writer.name("deleteNote")
        DeleteNoteAdapter.obj().toJson(writer, customScalarAdapters, value.deleteNote)
    }

    private object DeleteNoteAdapter : Adapter<DeleteNoteMutation.DeleteNote> {
        private val RESPONSE_NAMES = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteNoteMutation.DeleteNote {
            var id: String? = null
            // Loops until selectName matches no further name; a repeated id keeps the last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // E.g. {"id":"n1"} gives DeleteNote(id = "n1"); {} throws.
            return DeleteNoteMutation.DeleteNote(id = id ?: missingField(reader, "id"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteNoteMutation.DeleteNote) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
