/*
 * Converts the reopen workspace conversation mutation's response between JSON and its generated
 * Kotlin types using Apollo adapters. The outer adapter reads and writes the single top-level
 * field and hands that field's object to the inner adapter. The inner adapter reads __typename
 * first and then the conversation fragment for a matching type. Writing follows the same path in
 * reverse. Both adapters are stateless objects, so they can be shared freely.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.ReopenWorkspaceConversationMutation
import com.apollographql.apollo.api.json.JsonReader

internal object ReopenWorkspaceConversationAdapter : Adapter<ReopenWorkspaceConversationMutation.Data> {
    /**
     * selectName returns an index into this list, so 0 stands for the only field.
     */
    val RESPONSE_NAMES: List<String> = listOf("reopenGarrotiaWorkspaceConversation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReopenWorkspaceConversationMutation.Data {
        var reopenGarrotiaWorkspaceConversation: ReopenWorkspaceConversationMutation.ReopenGarrotiaWorkspaceConversation? = null
        while (true) {
            // Any result other than 0 ends the loop, so reading stops after the known field or at
            // the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                // The field's object is parsed by the inner adapter, wrapped with the same flag
                // used when writing.
                0 -> reopenGarrotiaWorkspaceConversation = Adapters.objectAdapter(
                    ReopenGarrotiaWorkspaceConversationAdapter, true
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // If the field never appeared, missingField is called instead of building Data with null.
        return ReopenWorkspaceConversationMutation.Data(
            reopenGarrotiaWorkspaceConversation = reopenGarrotiaWorkspaceConversation ?: missingField(
                reader,
                "reopenGarrotiaWorkspaceConversation"
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReopenWorkspaceConversationMutation.Data
    ) {
        // Output mirrors fromJson: the one field name, followed by the object written through the
        // inner adapter.
        writer.name("reopenGarrotiaWorkspaceConversation")
        Adapters.objectAdapter(ReopenGarrotiaWorkspaceConversationAdapter, true)
            .toJson(writer, customScalarAdapters, value.reopenGarrotiaWorkspaceConversation)
    }
}

/** The reopened conversation, when the result's __typename is a conversation. */
internal object ReopenGarrotiaWorkspaceConversationAdapter : Adapter<ReopenWorkspaceConversationMutation.ReopenGarrotiaWorkspaceConversation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReopenWorkspaceConversationMutation.ReopenGarrotiaWorkspaceConversation {
        // __typename is read first because it decides whether the fragment applies.
        val typename = readTypename(reader, customScalarAdapters)
        return ReopenWorkspaceConversationMutation.ReopenGarrotiaWorkspaceConversation(
            __typename = typename,
            workspaceConversationWithUnreadFragment = reader.fragmentIf(typename, setOf("GarrotiaWorkspaceConversation"), WorkspaceConversationWithUnreadFragmentAdapter, customScalarAdapters),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReopenWorkspaceConversationMutation.ReopenGarrotiaWorkspaceConversation) {
        val conversation = value.workspaceConversationWithUnreadFragment
        // When a fragment is present, its adapter writes the whole object. Without one, only
        // __typename is written, from the stored value.
        if (conversation != null) {
            WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, conversation)
        } else {
            writer.name("__typename")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
