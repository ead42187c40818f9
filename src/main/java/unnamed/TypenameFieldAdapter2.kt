/*
 * Reads a LastMessageEngagement by taking __typename from the object, then rewinding and handing
 * the same object to EntityWrapperAdapter for the rest. Writing mirrors this: it emits __typename,
 * then lets EntityWrapperAdapter add its own fields to the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object TypenameFieldAdapter2 : JsonAdapter<WorkspaceConversationFragment.LastMessageEngagement>
    {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationFragment.LastMessageEngagement
        {
        var __typename: String? = null

        while (true)
            {
            when (reader.selectName(RESPONSE_NAMES))
                {
            0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    else -> break
                    }
            }

        // Rewinding lets EntityWrapperAdapter read the same object from its start, which needs a
        // reader that supports rewind.
        reader.rewind()
        val onMessageEngagementResolver = EntityWrapperAdapter.read(reader, customScalarAdapters)

        return WorkspaceConversationFragment.LastMessageEngagement(
            __typename = __typename ?: MissingFieldAssertions.missingField(reader, "__typename"),
        onMessageEngagementResolver = onMessageEngagementResolver
        )
        }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationFragment.LastMessageEngagement)
        {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EntityWrapperAdapter.toJson(writer, customScalarAdapters, value.onMessageEngagementResolver)
        }
    }
