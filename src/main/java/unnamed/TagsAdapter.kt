/*
 * Apollo adapter that reads and writes the Company object of TagsQuery. Its only field, tags, is a
 * nullable list of nullable Tag objects.
 */
package unnamed

import com.garrotia.api.graphql.TagsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TagsAdapter : Adapter<TagsQuery.Company> {
    val TAGS_FIELD_NAME = listOf("tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagsQuery.Company {
        var tags: List<TagsQuery.Tag?>? = null
        while (true) {
            // selectName returns the index of the current field within TAGS_FIELD_NAME. Index 0 is
            // tags; any other result ends the loop, and tags stays null if the field never
            // appeared.
            when (reader.selectName(TAGS_FIELD_NAME)) {
                0 -> tags = TagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TagsQuery.Company(
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagsQuery.Company) {
        // The tags key is always written, as JSON null when the list is null.
        writer.name("tags")
        TagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
}
