/*
 * Converts the header-text template component to and from JSON. Writing emits type, format, text
 * and headerTextExample in that order. Reading assigns each field by its index in RESPONSE_NAMES
 * until selectName returns another value. It then calls missingField for each required field that
 * is still null, so a value is built only after all required fields have been checked.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateComponentType
import com.apollographql.apollo.api.json.JsonReader

object TemplateHeaderTextComponentAdapter: Adapter<ListTemplatesQuery.OnTemplateHeaderTextComponent> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnTemplateHeaderTextComponent) {
        writer.name("type")
        TemplateComponentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("format")
        TemplateComponentFormatAdapter.toJson(writer, customScalarAdapters, value.format)
        writer.name("text")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("headerTextExample")
        // headerTextExample is wrapped in nullable and obj, so a null value is written as JSON
        // null and a present value as a nested object.
        Adapters.nullable(Adapters.obj(HeaderTextAdapter)).toJson(writer, customScalarAdapters, value.headerTextExample)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnTemplateHeaderTextComponent {
        var type: TemplateComponentType? = null
        var format: TemplateComponentFormat? = null
        var text: String? = null
        var headerTextExample: ListTemplatesQuery.HeaderTextExample? = null
        while(true) {
            // Keys are matched by position, so indices 0 to 3 must stay in the same order as
            // RESPONSE_NAMES.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> type = TemplateComponentTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> format = TemplateComponentFormatAdapter.fromJson(reader, customScalarAdapters)
                2 -> text = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the three fields above, a missing or null headerTextExample is allowed
                // and stays null.
                3 -> headerTextExample = Adapters.nullable(Adapters.obj(HeaderTextAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Missing required fields are reported through missingField instead of being passed on
        // as null.
        if (type == null) {
            missingField(reader, "type")
        }
        if (format == null) {
            missingField(reader, "format")
        }
        if (text == null) {
            missingField(reader, "text")
        }
        return ListTemplatesQuery.OnTemplateHeaderTextComponent(
            type = type,
            format = format,
            text = text,
            headerTextExample = headerTextExample
        )
    }
    /**
     * Reordering this list changes which branch of the when reads each key.
     */
    val RESPONSE_NAMES = listOf("type", "format", "text", "headerTextExample")
}
