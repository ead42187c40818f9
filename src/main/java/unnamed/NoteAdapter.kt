/*
 * Reads and writes a Note as JSON with four fields. Reading loops over field names and dispatches
 * each one on its index in FIELD_NAMES to a per-field adapter; the loop ends at the first name
 * selectName does not map to 0 through 3. Any field still null at that point is passed to Zf.a
 * together with its name. Writing emits each name followed by its value, in the same fixed order
 * that FIELD_NAMES lists.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import java.util.Date

object NoteAdapter : W2<Note> {
    @JvmField
    val FIELD_NAMES = listOf("noteId", "author", "content", "createdAt")

    override fun b(reader: JsonReader, customScalarAdapters: CY): Note {
        var noteId: String? = null
        var author: Author? = null
        var content: String? = null
        var createdAt: Date? = null

        fieldLoop@ while (true) {
            // selectName returns the position of the current name in FIELD_NAMES, so the when
            // branches must follow that list's order.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> noteId = X2.a_4.b(reader, customScalarAdapters)
                1 -> author = X2.c(PhoneTeammateResolverAdapter, true).b(reader, customScalarAdapters)
                2 -> content = X2.a_4.b(reader, customScalarAdapters)
                3 -> createdAt = DateAdapterProvider.adapter.b(reader, customScalarAdapters)
                else -> break@fieldLoop
            }
        }

        return Note(
            noteId = noteId ?: Zf.a(reader, "noteId"),
            author = author ?: Zf.a(reader, "author"),
            content = content ?: Zf.a(reader, "content"),
            createdAt = createdAt ?: Zf.a(reader, "createdAt")
        )
    }

    /**
     * Writes the fields in FIELD_NAMES order with the same per-field adapters that reading uses,
     * so written output reads back field for field.
     */
    override fun a(writer: S61, customScalarAdapters: CY, value: Note) {
        writer.E0("noteId")
        X2.a_4.a(writer, customScalarAdapters, value.noteId)
        writer.E0("author")
        X2.c(PhoneTeammateResolverAdapter, true).a(writer, customScalarAdapters, value.author)
        writer.E0("content")
        X2.a_4.a(writer, customScalarAdapters, value.content)
        writer.E0("createdAt")
        DateAdapterProvider.adapter.a(writer, customScalarAdapters, value.createdAt)
    }
}
