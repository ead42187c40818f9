/*
 * Converts a listed template's body component between JSON and
 * ListTemplatesQuery.OnTemplateBodyComponent. fromJson reads names in any order into local
 * variables and builds the object only after the loop ends. toJson writes the three keys in a
 * fixed order. A nested adapter handles bodyExample, whose bodyText is an outer list whose entries
 * may each be null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.ListTemplatesQuery

/** Reads a body component: type and text are required, bodyExample may be absent or null. */
object TemplateBodyComponentAdapter : Adapter<ListTemplatesQuery.OnTemplateBodyComponent> {
    /**
     * Each name's position is the when branch that fromJson takes, so the list and the branches
     * must change together.
     */
    private val RESPONSE_NAMES = listOf("type", "text", "bodyExample")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnTemplateBodyComponent {
        var type: com.garrotia.api.graphql.type.TemplateComponentType? = null
        var text: String? = null
        var bodyExample: ListTemplatesQuery.BodyExample? = null
        while (true) {
            // Any result other than 0 to 2 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = TemplateComponentTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> bodyExample = Adapters.nullable(Adapters.obj(BodyExampleAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so a missing type or text ends the read here instead of building
        // the object.
        return ListTemplatesQuery.OnTemplateBodyComponent(
            type = type ?: missingField(reader, "type"),
            text = text ?: missingField(reader, "text"),
            bodyExample = bodyExample,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnTemplateBodyComponent) {
        writer.name("type")
        TemplateComponentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("bodyExample")
        // bodyExample is always written, as JSON null when there is none, so the output always has
        // all three keys.
        Adapters.nullable(Adapters.obj(BodyExampleAdapter)).toJson(writer, customScalarAdapters, value.bodyExample)
    }

    private object BodyExampleAdapter : Adapter<ListTemplatesQuery.BodyExample> {
        /**
         * Built once and shared by fromJson and toJson, so both directions use the same nested
         * list shape.
         */
        private val bodyText = Adapters.list(Adapters.nullable(Adapters.list(Adapters.StringAdapter)))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.BodyExample {
            var value: List<List<String?>?>? = null
            while (true) {
                // Only bodyText is read; any other result ends the loop.
                when (reader.selectName(listOf("bodyText"))) {
                    0 -> value = bodyText.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A bodyExample object without bodyText fails through missingField.
            return ListTemplatesQuery.BodyExample(bodyText = value ?: missingField(reader, "bodyText"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.BodyExample) {
            writer.name("bodyText")
            bodyText.toJson(writer, customScalarAdapters, value.bodyText)
        }
    }
}
