/*
 * Apollo adapter for one tag in the Tags query response. fromJson collects the four fields by
 * name, in any order. toJson writes them back in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.TagsQuery

/** A tag of the company: id, name, color and description. */
object TagAdapter : Adapter<TagsQuery.Tag> {
    /**
     * Positions in this list are the indices selectName returns, matched by the when branches
     * below.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "color", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagsQuery.Tag {
        var id: String? = null
        var name: String? = null
        var color: String? = null
        var description: String? = null
        // The loop runs until selectName matches none of these names.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                // description alone may be null; the other three must be non-null strings.
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, name or color makes missingField throw; an absent description simply stays
        // null.
        return TagsQuery.Tag(
            id = id ?: missingField(reader, "id"),
            name = name ?: missingField(reader, "name"),
            color = color ?: missingField(reader, "color"),
            description = description,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagsQuery.Tag) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("color")
        StringAdapter.toJson(writer, customScalarAdapters, value.color)
        // description is always written, as JSON null when absent.
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
