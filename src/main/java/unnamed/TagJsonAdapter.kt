/*
 * Converts a call-tag fragment to and from JSON with Apollo's Adapter API. Reading fills three
 * string slots from matched keys and then requires all three. Writing emits the same three keys in
 * a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

internal object TagJsonAdapter : Adapter<CallTagFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CallTagFragment {
        var tagId: String? = null
        var name: String? = null
        var color: String? = null
        while (true) {
            // selectName gives the matched index in RESPONSE_NAMES, and any other result ends the
            // loop; a repeated key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tagId = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> color = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField does not return, so past these checks all three values are non-null and can
        // pass to the constructor.
        if (tagId == null) {
            missingField(reader, "tagId")
        }
        if (name == null) {
            missingField(reader, "name")
        }
        if (color == null) {
            missingField(reader, "color")
        }
        // The JSON key tagId fills the id property.
        return CallTagFragment(
            id = tagId,
            name = name,
            color = color
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CallTagFragment
    ) {
        writer.name("tagId")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )
        writer.name("name")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        writer.name("color")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.color
        )
    }

    /**
     * Order must match the indices handled in fromJson: tagId is 0, name is 1, color is 2.
     */
    private val RESPONSE_NAMES: List<String> =  listOf(
        "tagId",
        "name",
        "color"
    )
}
