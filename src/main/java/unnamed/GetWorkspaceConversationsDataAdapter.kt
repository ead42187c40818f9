/*
 * Reads and writes the data of the workspace conversations query and the page shape of its result.
 * The root key is required and read through a buffered object adapter.
 * OnPaginatedConversationsAdapter reads items and pageInfo, and each item is read twice: once for
 * __typename and again from the start for the conversation fragment. PageInfoAdapter keeps both
 * page tokens nullable, so a page is complete with either token, or both, missing.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetWorkspaceConversationsQuery

/** Reads and writes the data of [GetWorkspaceConversationsQuery]: its one root field, a page or an exception. */
object GetWorkspaceConversationsDataAdapter : Adapter<GetWorkspaceConversationsQuery.Data2> {
    /**
     * Index 0 is branch 0 in fromJson.
     */
    private val RESPONSE_NAMES = listOf("getGarrotiaWorkspaceConversations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationsQuery.Data2 {
        var result: GetWorkspaceConversationsQuery.GetGarrotiaWorkspaceConversations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the root object; if the key is missing, missingField throws
                // below.
                0 -> result = PaginatedConversationsResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetWorkspaceConversationsQuery.Data2(result ?: missingField(reader, "getGarrotiaWorkspaceConversations"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationsQuery.Data2) {
        writer.name("getGarrotiaWorkspaceConversations")
        PaginatedConversationsResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.getGarrotiaWorkspaceConversations)
    }
}

/** The page part of the result: its items, each a conversation with its unread count, and the page tokens. */
object OnPaginatedConversationsAdapter : Adapter<GetWorkspaceConversationsQuery.OnPaginatedConversations> {
    private val RESPONSE_NAMES = listOf("items", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationsQuery.OnPaginatedConversations {
        // Both items and pageInfo are required. An empty items array is still a list and passes,
        // while a missing key throws through missingField.
        var items: List<GetWorkspaceConversationsQuery.Item>? = null
        var pageInfo: GetWorkspaceConversationsQuery.PageInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element goes through ItemAdapter.obj(true), which gives every element
                // the buffered object that ItemAdapter's rewind needs.
                0 -> items = Adapters.list(ItemAdapter.obj(true)).fromJson(reader, customScalarAdapters)
                // pageInfo uses the unbuffered obj(), because PageInfoAdapter reads its keys once
                // and never rewinds.
                1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetWorkspaceConversationsQuery.OnPaginatedConversations(
            items = items ?: missingField(reader, "items"),
            pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationsQuery.OnPaginatedConversations) {
        writer.name("items")
        Adapters.list(ItemAdapter.obj(true)).toJson(writer, customScalarAdapters, value.items)
        writer.name("pageInfo")
        PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    private object ItemAdapter : Adapter<GetWorkspaceConversationsQuery.Item> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationsQuery.Item {
            // The typename is read first and then the reader rewinds, so the fragment adapter
            // starts from the element's first key.
            val t = readTypename(reader, customScalarAdapters)
            reader.rewind()
            // Whatever t is, the whole element is read as the conversation fragment; t is only
            // stored.
            return GetWorkspaceConversationsQuery.Item(
                __typename = t,
                workspaceConversationWithUnreadFragment = WorkspaceConversationWithUnreadFragmentAdapter.fromJson(reader, customScalarAdapters),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationsQuery.Item) {
            // Only the fragment adapter writes the element's fields.
            WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, value.workspaceConversationWithUnreadFragment)
        }
    }

    private object PageInfoAdapter : Adapter<GetWorkspaceConversationsQuery.PageInfo> {
        private val RESPONSE_NAMES = listOf("currentToken", "nextToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationsQuery.PageInfo {
            var currentToken: String? = null
            var nextToken: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both tokens may be absent or null and then stay null; a repeated key keeps
                    // its last value.
                    0 -> currentToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> nextToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"currentToken":"a"} gives PageInfo("a", null), and toJson writes it back
            // with nextToken: null.
            return GetWorkspaceConversationsQuery.PageInfo(currentToken = currentToken, nextToken = nextToken)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationsQuery.PageInfo) {
            writer.name("currentToken")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentToken)
            // Both keys are always written, so an absent token comes back as an explicit null.
            writer.name("nextToken")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
        }
    }
}
