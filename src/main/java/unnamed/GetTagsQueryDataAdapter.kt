/*
 * Reads and writes the data of the tags query. Its one root key, getCompany, may be missing or
 * null without error: both give Data(company = null), because no missingField check is made.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.TagsQuery

/** The data of TagsQuery: getCompany { tags }, kept as the query's company. */
object GetTagsQueryDataAdapter : Adapter<TagsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getCompany")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagsQuery.Data {
        var company: TagsQuery.Company? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() sits outside obj(), so a JSON null is taken before any object is
                // opened.
                0 -> company = TagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TagsQuery.Data(company = company)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagsQuery.Data) {
        writer.name("getCompany")
        // Always writes the getCompany key; nullable() writes a null company as JSON null instead
        // of calling TagsAdapter.
        TagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
}
