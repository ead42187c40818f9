package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetUnreadWorkspaceConversationsCountQuery.GetUnreadWorkspaceConversationsCount

object ResultAdapter : Adapter<GetUnreadWorkspaceConversationsCount> {
    val RESPONSE_NAMES = Collections2.listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetUnreadWorkspaceConversationsCount {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename decides which fragments apply; without it this throws IllegalStateException.
        checkNotNull(typename) { "__typename was not found" }
        var genericExceptionFragment: GenericExceptionFragment? = null
        // Each type condition is tested on its own, so zero, one or both fragments may be set.
        if (TypeConditions.matches(
                TypeConditions.typeCondition("GenericException"),
                customScalarAdapters.typeResolver,
                typename,
                customScalarAdapters.variables,
                null
            )
        ) {
            // Rewinds to the start of the object so the fragment adapter can read fields that the
            // loop above skipped.
            reader.rewind()
            genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
        }

        var unreadConversationsCountResultFragment: UnreadConversationsCountResultFragment? = null
        if (TypeConditions.matches(
                TypeConditions.typeCondition("UnreadConversationsCountResult"),
                customScalarAdapters.typeResolver,
                typename,
                customScalarAdapters.variables,
                null
            )
        ) {
            reader.rewind()
            unreadConversationsCountResultFragment = SummaryAdapter3.fromJson(reader, customScalarAdapters)
        }

        return GetUnreadWorkspaceConversationsCount(
            typename = typename,
            genericExceptionFragment = genericExceptionFragment,
            unreadConversationsCountResultFragment = unreadConversationsCountResultFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUnreadWorkspaceConversationsCount,
    ) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Only the fragments that are present are written, after __typename.
        if (value.genericExceptionFragment != null) {
            GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.genericExceptionFragment)
        }

        if (value.unreadConversationsCountResultFragment != null) {
            SummaryAdapter3.toJson(writer, customScalarAdapters, value.unreadConversationsCountResultFragment)
        }
    }
}
