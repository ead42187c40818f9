/*
 * Apollo adapter that turns the inbox-update conversation object into JSON and back. It handles
 * __typename itself and leaves every other field to the workspace conversation fragment adapter.
 * Reading scans for __typename, rewinds, then lets the fragment adapter parse the same object from
 * its start.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.OnGarrotiaWorkspaceInboxUpdatedSubscription

object TypenameValueAdapter2 : Adapter<OnGarrotiaWorkspaceInboxUpdatedSubscription.Conversation> {

    val TYPENAME_FIELDS = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnGarrotiaWorkspaceInboxUpdatedSubscription.Conversation {
        var typename: String? = null
        
        // selectName gives 0 for __typename; any other result ends the scan.
        while (true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The scan consumed fields, so without rewinding the fragment adapter would miss those
        // fields.
        reader.rewind()
        val workspaceConversationFragment = WorkspaceConversationWithUnreadFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes missingField throw instead of building the object.
        return OnGarrotiaWorkspaceInboxUpdatedSubscription.Conversation(
            typename = typename ?: missingField(reader, "__typename"),
            workspaceConversationWithUnreadFragment = workspaceConversationFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnGarrotiaWorkspaceInboxUpdatedSubscription.Conversation
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment adapter writes its fields into the same JSON object, right after
        // __typename; no object is opened or closed here.
        WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, value.workspaceConversationWithUnreadFragment)
    }
}
