/*
 * Reads and writes the GetUnreadWorkspaceConversationsCount response. The outer object holds a
 * single field, and its object goes through ResultAdapter, wrapped by obj(true), in both
 * directions.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetUnreadWorkspaceConversationsCountQuery

/** The data of GetUnreadWorkspaceConversationsCount: its one required result, a count or an exception. */
object UnreadWorkspaceConversationsCountDataAdapter : Adapter<GetUnreadWorkspaceConversationsCountQuery.Data> {
    /**
     * Index 0 in this list is the only name that the loop below accepts.
     */
    private val RESPONSE_NAMES = listOf("getUnreadGarrotiaWorkspaceConversationsCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUnreadWorkspaceConversationsCountQuery.Data {
        var result: GetUnreadWorkspaceConversationsCountQuery.GetUnreadGarrotiaWorkspaceConversationsCount? = null
        // Any name that selectName doesn't match ends the loop, so the field is read only when it
        // is present.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field throws through missingField, because this result is required.
        return GetUnreadWorkspaceConversationsCountQuery.Data(
            getUnreadGarrotiaWorkspaceConversationsCount = result ?: missingField(reader, "getUnreadGarrotiaWorkspaceConversationsCount"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUnreadWorkspaceConversationsCountQuery.Data) {
        writer.name("getUnreadGarrotiaWorkspaceConversationsCount")
        // Written with the same buffered wrapper that reading uses, so the JSON shape stays
        // symmetric.
        ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.getUnreadGarrotiaWorkspaceConversationsCount)
    }
}
