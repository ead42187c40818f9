/*
 * serializeVariables writes a name and then an object, so the caller must already have opened the
 * enclosing variables object; each optional field goes through the write helper, which omits it,
 * writes null or writes the value.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.ListTemplatesQuery

/** Writes the variables of ListTemplates: its input, with only the optional fields that are present. */
object ListTemplatesVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: ListTemplatesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val input = value.input
        writer.name("input")
        writer.beginObject()
        input.category.write(writer, "category") { TemplateCategoryAdapter.toJson(writer, customScalarAdapters, it) }
        input.limit.write(writer, "limit") { Adapters.IntAdapter.toJson(writer, customScalarAdapters, it) }
        input.sort.write(writer, "sort") { writer.value(it.rawValue) }
        input.sortKey.write(writer, "sortKey") { ListTemplatesSortKeyAdapter.toJson(writer, customScalarAdapters, it) }
        input.status.write(writer, "status") { TemplateStatusAdapter.toJson(writer, customScalarAdapters, it) }
        input.supportedTypes.write(writer, "supportedTypes") { types ->
            writer.beginArray()
            // Null elements are kept as JSON nulls, so the list keeps its length and order.
            types.forEach { type -> if (type == null) writer.nullValue() else TemplateTypeAdapter.toJson(writer, customScalarAdapters, type) }
            writer.endArray()
        }
        input.token.write(writer, "token") { writer.value(it) }
        writer.name("wabaId")
        // wabaId is not Optional, so it is written every time.
        writer.value(input.wabaId)
        writer.endObject()
    }

    /**
     * Example: Optional.Absent writes nothing; Optional.Present(null) writes "limit": null;
     * Optional.Present(20) writes "limit": 20. The server can thus tell an unset field from one
     * set to null.
     */
    private inline fun <T : Any> Optional<T?>.write(writer: JsonWriter, name: String, writeValue: (T) -> Unit) {
        if (this !is Optional.Present) return
        writer.name(name)
        val present = value
        if (present == null) writer.nullValue() else writeValue(present)
    }
}
