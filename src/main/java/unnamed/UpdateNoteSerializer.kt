/*
 * Writes the mutation's variables as two non-null string entries, in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.UpdateNoteMutation

/** The variables of UpdateNoteMutation: $noteId and $content. */
internal object UpdateNoteSerializer {
    /**
     * Both names are always written, and withDefaultValues does not change the output.
     */
    fun toJson(writer: JsonWriter, value: UpdateNoteMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("noteId")
        StringAdapter.toJson(writer, customScalarAdapters, value.noteId)
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
    }
}
