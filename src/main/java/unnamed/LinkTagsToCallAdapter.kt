/*
 * Converts the JSON of one tag linked by the call-tags mutation to its model and back.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.UpdateCallTagsMutation

/** A tag linked to the call by UpdateCallTagsMutation: its id. */
object LinkTagsToCallAdapter : Adapter<UpdateCallTagsMutation.LinkTagsToCall> {
    private val RESPONSE_NAMES = listOf("id")

    /**
     * Reads fields until selectName reports anything other than the position of "id"; a repeated
     * id keeps the last value, and an absent one ends in missingField, which throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCallTagsMutation.LinkTagsToCall {
        var id: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateCallTagsMutation.LinkTagsToCall(id = id ?: missingField(reader, "id"))
    }

    /**
     * Writes only the field, not the braces: the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCallTagsMutation.LinkTagsToCall) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
