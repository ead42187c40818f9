/*
 * Parses a note's JSON object into NoteBaseFragment and writes one back, using the same five names
 * in both directions. fromJson fills nullable locals in whatever order the fields arrive, then
 * builds the note and fails if any field never came; toJson writes the fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** The fields of NoteBaseFragment: id, callId, userId, content, createdAt. */
object NoteBaseFragmentAdapter : Adapter<NoteBaseFragment> {
    /**
     * Each name's index here is its branch number in fromJson, so reordering this list means
     * renumbering the when.
     */
    private val RESPONSE_NAMES = listOf("id", "callId", "userId", "content", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteBaseFragment {
        var id: String? = null
        var callId: Double? = null
        var userId: Int? = null
        var content: String? = null
        var createdAt: java.util.Date? = null
        // The loop ends once selectName gives anything other than 0..4, and only then is every
        // local checked.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // callId is read into a Double, while userId below is read as an Int.
                1 -> callId = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> createdAt = DateAdapterProvider.dateAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so a response lacking any one of the five fields fails instead of
        // yielding a partial note.
        return NoteBaseFragment(
            id = id ?: missingField(reader, "id"),
            callId = callId ?: missingField(reader, "callId"),
            userId = userId ?: missingField(reader, "userId"),
            content = content ?: missingField(reader, "content"),
            createdAt = createdAt ?: missingField(reader, "createdAt"),
        )
    }

    /**
     * Opens no object itself, so it must be called with a JSON object already begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteBaseFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("callId")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.callId)
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("createdAt")
        DateAdapterProvider.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
}
