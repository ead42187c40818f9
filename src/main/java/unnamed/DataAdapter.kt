/*
 * Converts the OnGarrotiaWorkspaceConversationUpdated subscription data, where the outer adapter
 * reads the one nullable field. The private UpdateAdapter declares that field's three members as
 * ObjectField entries, each with a name, an adapter and a getter used when writing. It then builds
 * the update from the values collected by name.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription.OnGarrotiaWorkspaceConversationUpdated
import com.garrotia.api.graphql.type.ConversationUpdatedReason

/** The data of OnGarrotiaWorkspaceConversationUpdated: the updated conversation, why it changed and whom it concerns. */
object DataAdapter : Adapter<OnGarrotiaWorkspaceConversationUpdatedSubscription.Data> {
    private val RESPONSE_NAMES = listOf("onGarrotiaWorkspaceConversationUpdated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnGarrotiaWorkspaceConversationUpdatedSubscription.Data {
        var update: OnGarrotiaWorkspaceConversationUpdated? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nullable, so a JSON null gives null data; there is no missingField call, so an
                // absent field also leaves the update null.
                0 -> update = UpdateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnGarrotiaWorkspaceConversationUpdatedSubscription.Data(update)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnGarrotiaWorkspaceConversationUpdatedSubscription.Data) {
        writer.name("onGarrotiaWorkspaceConversationUpdated")
        UpdateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceConversationUpdated)
    }

    private object UpdateAdapter : FieldsAdapter<OnGarrotiaWorkspaceConversationUpdated>() {
        /**
         * conversation goes through WrappedFragmentAdapter with the fragment adapter, the
         * Conversation constructor and getters for __typename and the fragment, buffered by
         * obj(true); reason is mapped by its raw value; recipients is a list of strings.
         */
        override val fields = listOf<ObjectField<OnGarrotiaWorkspaceConversationUpdated>>(
            ObjectField("conversation", WrappedFragmentAdapter(WorkspaceConversationFragmentAdapter, OnGarrotiaWorkspaceConversationUpdatedSubscription::Conversation,
                { it.__typename }, { it.workspaceConversationFragment }).obj(true)) { it.conversation },
            ObjectField("reason", enumAdapter(ConversationUpdatedReason::fromRawValue, ConversationUpdatedReason::rawValue)) { it.reason },
            ObjectField("recipients", StringAdapter.list()) { it.recipients },
        )

        /**
         * The three names must match those declared in fields, since the values are looked up by
         * them.
         */
        override fun build(values: Map<String, Any?>, reader: JsonReader) =
            OnGarrotiaWorkspaceConversationUpdated(values.req("conversation", reader), values.req("reason", reader), values.req("recipients", reader))
    }
}
