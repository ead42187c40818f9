/*
 * Converts the header media component of a template in the ListTemplatesQuery response between
 * JSON and Kotlin objects. fromJson collects the type, format, url and headerMediaExample fields
 * in any order, checks the three required ones and builds the component. toJson writes all four
 * fields back in fixed order. The type and format enums go through their own adapters, url is a
 * plain string, and the optional example is a nested object read by HeaderHandleAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ListTemplatesQuery
import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.garrotia.api.graphql.type.TemplateComponentType
import com.apollographql.apollo.api.json.JsonReader

internal object TemplateHeaderMediaComponentAdapter : Adapter<ListTemplatesQuery.OnTemplateHeaderMediaComponent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnTemplateHeaderMediaComponent {
        // All four variables start as null so that, after the loop, an absent field can be
        // detected.
        var listTemplatesQuery_OnTemplateHeaderMediaComponent_type: TemplateComponentType? = null
        var listTemplatesQuery_OnTemplateHeaderMediaComponent_format: TemplateComponentFormat? = null
        var listTemplatesQuery_OnTemplateHeaderMediaComponent_url: String? = null
        var listTemplatesQuery_OnTemplateHeaderMediaComponent_headerMediaExample: ListTemplatesQuery.HeaderMediaExample? = null
        // The loop ends when selectName reports no further known field; unknown names are skipped.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listTemplatesQuery_OnTemplateHeaderMediaComponent_type = TemplateComponentTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> listTemplatesQuery_OnTemplateHeaderMediaComponent_format = TemplateComponentFormatAdapter.fromJson(reader, customScalarAdapters)
                2 -> listTemplatesQuery_OnTemplateHeaderMediaComponent_url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable turns a JSON null into null, and obj reads the nested object when it is
                // present.
                3 -> listTemplatesQuery_OnTemplateHeaderMediaComponent_headerMediaExample = Adapters.nullable(Adapters.obj(HeaderHandleAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only type, format and url are required. A component with no headerMediaExample still
        // parses, with that field null, but one without url stops here, because missingField never
        // returns.
        if (listTemplatesQuery_OnTemplateHeaderMediaComponent_type == null) {
            missingField(reader, "type")
        }
        if (listTemplatesQuery_OnTemplateHeaderMediaComponent_format == null) {
            missingField(reader, "format")
        }
        if (listTemplatesQuery_OnTemplateHeaderMediaComponent_url == null) {
            missingField(reader, "url")
        }
        // headerMediaExample is passed without !!, so it is null both when it is absent and when
        // it is JSON null.
        return ListTemplatesQuery.OnTemplateHeaderMediaComponent(
            type = listTemplatesQuery_OnTemplateHeaderMediaComponent_type!!,
            format = listTemplatesQuery_OnTemplateHeaderMediaComponent_format!!,
            url = listTemplatesQuery_OnTemplateHeaderMediaComponent_url!!,
            headerMediaExample = listTemplatesQuery_OnTemplateHeaderMediaComponent_headerMediaExample
        )
    }

    /**
     * Field names are written without opening an object, so the caller must already have begun
     * one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnTemplateHeaderMediaComponent) {
        writer.name("type")
        TemplateComponentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("format")
        TemplateComponentFormatAdapter.toJson(writer, customScalarAdapters, value.format)
        writer.name("url")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("headerMediaExample")
        // A null example is written as JSON null, so the field is always present in the output.
        Adapters.nullable(Adapters.obj(HeaderHandleAdapter)).toJson(writer, customScalarAdapters, value.headerMediaExample)
    }

    /**
     * Each index here must match its when branch in fromJson: 0 is type, 3 is headerMediaExample.
     */
    private val RESPONSE_NAMES = listOf("type", "format", "url", "headerMediaExample")
}
