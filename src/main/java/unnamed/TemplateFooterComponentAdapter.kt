/*
 * Converts a listed template's footer component between JSON and
 * ListTemplatesQuery.OnTemplateFooterComponent: fromJson collects the fields in any order and
 * builds the object afterwards, and toJson writes type and then text.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.ListTemplatesQuery

/** Reads a footer component: type and text, both required. */
object TemplateFooterComponentAdapter : Adapter<ListTemplatesQuery.OnTemplateFooterComponent> {
    /**
     * Each name's index picks the when branch below, so the two must change together.
     */
    private val RESPONSE_NAMES = listOf("type", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnTemplateFooterComponent {
        var type: com.garrotia.api.graphql.type.TemplateComponentType? = null
        var text: String? = null
        // Any index other than 0 or 1 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = TemplateComponentTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so a reply without type or text fails instead of yielding null
        // fields.
        return ListTemplatesQuery.OnTemplateFooterComponent(
            type = type ?: missingField(reader, "type"),
            text = text ?: missingField(reader, "text"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnTemplateFooterComponent) {
        writer.name("type")
        TemplateComponentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
