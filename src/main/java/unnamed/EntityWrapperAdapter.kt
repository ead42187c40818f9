/*
 * Converts an OnMessageEngagementResolver to and from a JSON object with one field, entity.
 * fromJson reads names until selectName reports no match, and toJson always writes the entity name
 * followed by its value, writing null when there is none.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object EntityWrapperAdapter : Adapter<WorkspaceConversationFragment.OnMessageEngagementResolver> {
    val fieldNames = listOf("entity")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationFragment.OnMessageEngagementResolver {
        var entity: WorkspaceConversationFragment.MessageEntity? = null
        loop@ while (true) {
              when (reader.selectName(fieldNames)) {
                // The nested object is read through TypenameFragmentAdapter, and nullable() turns
                // a JSON null into null; if the name never appears, entity stays null and the
                // result carries null.
                0 -> entity = TypenameFragmentAdapter.obj(
                    true
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
        }
        return WorkspaceConversationFragment.OnMessageEngagementResolver(entity = entity)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationFragment.OnMessageEngagementResolver) {
        writer.name("entity")
        TypenameFragmentAdapter.obj(
            true
        ).nullable().toJson(writer, customScalarAdapters, value.entity)
    }
}
