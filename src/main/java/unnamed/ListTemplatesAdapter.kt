/*
 * Apollo adapter that converts the listTemplates query's Data to and from JSON. It delegates the
 * nested object to ListTemplateAdapter. Reading loops over field names, and writing emits the
 * single field.
 */
package unnamed

import com.garrotia.api.graphql.ListTemplatesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ListTemplatesAdapter : Adapter<ListTemplatesQuery.Data> {
    /**
     * A position in this list is what selectName returns, so 0 means listTemplates.
     */
    private val RESPONSE_NAMES = listOf("listTemplates")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.Data {
        var listTemplates: ListTemplatesQuery.ListTemplates? = null

        // Any result other than 0 from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listTemplates = ListTemplateAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ListTemplatesQuery.Data(
            listTemplates = listTemplates ?: missingField(reader, "listTemplates")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.Data) {
        writer.name("listTemplates")
        ListTemplateAdapter.obj(true).toJson(writer, customScalarAdapters, value.listTemplates)
    }
}
