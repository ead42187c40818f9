/*
 * Reads and writes the unread-conversations-count result, a GraphQL union whose concrete type
 * decides which fragment is filled. Reading first scans for __typename. Then, for each fragment
 * whose type condition matches that name, it rewinds the reader and parses the same object again
 * with that fragment's adapter. Writing emits __typename and then the fields of whichever
 * fragments are present.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetUnreadWorkspaceConversationsCountQuery.GetUnreadGarrotiaWorkspaceConversationsCount

object ResultAdapter : Adapter<GetUnreadGarrotiaWorkspaceConversationsCount> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetUnreadGarrotiaWorkspaceConversationsCount {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename must be a non-null string.
                0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws when the object carried no __typename, because every later fragment choice
        // depends on it.
        checkNotNull(typename) { "__typename was not found" }
        var genericExceptionFragment: GenericExceptionFragment? = null
        if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)
        ) {
            // Rewinding restarts the current object, so the fragment adapter also sees fields that
            // were already passed while looking for __typename.
            reader.rewind()
            genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
        }

        // For example, typename "UnreadConversationsCountResult" leaves the exception fragment
        // null and fills this one through SummaryAdapter3.
        var unreadConversationsCountResultFragment: UnreadConversationsCountResultFragment? = null
        if (possibleTypes("UnreadConversationsCountResult").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)
        ) {
            reader.rewind()
            unreadConversationsCountResultFragment = SummaryAdapter3.fromJson(reader, customScalarAdapters)
        }

        return GetUnreadGarrotiaWorkspaceConversationsCount(
            __typename = typename,
            genericExceptionFragment = genericExceptionFragment,
            unreadConversationsCountResultFragment = unreadConversationsCountResultFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUnreadGarrotiaWorkspaceConversationsCount,
    ) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragments are written into the same object without a name of their own, so their fields
        // sit next to __typename.
        if (value.genericExceptionFragment != null) {
            GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.genericExceptionFragment)
        }

        if (value.unreadConversationsCountResultFragment != null) {
            SummaryAdapter3.toJson(writer, customScalarAdapters, value.unreadConversationsCountResultFragment)
        }
    }
}
