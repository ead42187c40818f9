/*
 * Parses the deleted-conversation event of the subscription and writes it back. The outer adapter
 * tolerates a null or absent event object; the private Deleted adapter reads that object and
 * demands both conversationID and a list of recipient strings.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.OnWorkspaceConversationDeletedSubscription

/** The data of OnWorkspaceConversationDeleted: the deleted conversation's ID and who is told. */
object OnWorkspaceConversationDeletedDataAdapter : Adapter<OnWorkspaceConversationDeletedSubscription.Data> {
    private val RESPONSE_NAMES = listOf("onGarrotiaWorkspaceConversationDeleted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnWorkspaceConversationDeletedSubscription.Data {
        var deleted: OnWorkspaceConversationDeletedSubscription.OnGarrotiaWorkspaceConversationDeleted? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps Deleted with the object's begin and end, and nullable() admits a
                // JSON null; a null or absent event gives Data with a null event.
                0 -> deleted = Deleted.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnWorkspaceConversationDeletedSubscription.Data(deleted)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnWorkspaceConversationDeletedSubscription.Data) {
        writer.name("onGarrotiaWorkspaceConversationDeleted")
        Deleted.obj().nullable().toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceConversationDeleted)
    }

    private object Deleted : Adapter<OnWorkspaceConversationDeletedSubscription.OnGarrotiaWorkspaceConversationDeleted> {
        /**
         * Indexes 0 and 1 match the when branches in fromJson; changing the order here means
         * changing those branches.
         */
        private val RESPONSE_NAMES = listOf("conversationID", "recipients")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnWorkspaceConversationDeletedSubscription.OnGarrotiaWorkspaceConversationDeleted {
            var conversationID: String? = null
            var recipients: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> conversationID = StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() without nullable() expects a JSON array of strings.
                    1 -> recipients = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws for a field never seen, so an event without conversationID or
            // recipients fails rather than arriving partly empty; an empty recipients array still
            // passes.
            return OnWorkspaceConversationDeletedSubscription.OnGarrotiaWorkspaceConversationDeleted(
                conversationID = conversationID ?: missingField(reader, "conversationID"),
                recipients = recipients ?: missingField(reader, "recipients"),
            )
        }

        /**
         * Writes conversationID before recipients; no object is opened here, so the caller must
         * have begun one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnWorkspaceConversationDeletedSubscription.OnGarrotiaWorkspaceConversationDeleted) {
            writer.name("conversationID")
            StringAdapter.toJson(writer, customScalarAdapters, value.conversationID)
            writer.name("recipients")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.recipients)
        }
    }
}
