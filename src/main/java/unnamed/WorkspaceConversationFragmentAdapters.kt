/*
 * Apollo JSON adapters for the workspace conversation fragment and for the variant that adds an
 * unread count. Most objects go through FieldsAdapter: each lists every field's JSON name, adapter
 * and getter, and build assembles the generated class from the values read. Objects that carry a
 * typename with fragment data are read through obj(true), which buffers the object so fragment
 * adapters can read it. WorkspaceConversationWithUnreadFragmentAdapter reads its two fields,
 * rewinds the reader and hands the whole object to WorkspaceConversationFragmentAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationStatus

/** fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation */
object WorkspaceConversationFragmentAdapter : FieldsAdapter<WorkspaceConversationFragment>() {
    /**
     * Status is a raw string in JSON, turned into the enum by fromRawValue on read and back by
     * rawValue on write.
     */
    private val statusAdapter = enumAdapter(GarrotiaWorkspaceConversationStatus::fromRawValue, GarrotiaWorkspaceConversationStatus::rawValue)
    /**
     * Shared by the three optional dates; createdAt, which is required, uses the plain date
     * adapter.
     */
    private val dateOrNull = DateAdapterProvider.dateAdapter.nullable()

    /**
     * The assignment object has no typename of its own, so the conversation reads it with
     * unbuffered obj(), while each teammate inside is buffered for its fragment.
     */
    private object AssignedAdapter : FieldsAdapter<WorkspaceConversationFragment.Assigned>() {
        override val fields = listOf<ObjectField<WorkspaceConversationFragment.Assigned>>(
            ObjectField("by", WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, WorkspaceConversationFragment::By, { it.__typename }, { it.phoneTeammateResolverFragment }).obj(true).nullable()) { it.by },
            ObjectField("to", WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, WorkspaceConversationFragment::To, { it.__typename }, { it.phoneTeammateResolverFragment }).obj(true)) { it.to },
        )

        // by is read with nullable and goes through opt; to goes through req.
        override fun build(values: Map<String, Any?>, reader: JsonReader) = WorkspaceConversationFragment.Assigned(values.opt("by"), values.req("to", reader))
    }

    /** The engagement shown for the conversation: a message or a call, as its __typename says. */
    private object EngagementToDisplayAdapter : Adapter<WorkspaceConversationFragment.EngagementToDisplay> {
        /**
         * The typename is read first, then both fragment slots are filled from the same reader,
         * each given the set of typenames it applies to.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationFragment.EngagementToDisplay {
            val t = readTypename(reader, customScalarAdapters)
            return WorkspaceConversationFragment.EngagementToDisplay(
                t,
                reader.fragmentIf(t, setOf("MessageEngagement"), MessageEngagementFragmentAdapter, customScalarAdapters),
                reader.fragmentIf(t, setOf("CallEngagement"), CallEngagementFragmentAdapter, customScalarAdapters),
            )
        }

        /**
         * No name is written before a fragment, so its adapter's fields land in the same object
         * after __typename; a null fragment adds nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationFragment.EngagementToDisplay) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.messageEngagementFragment?.let { MessageEngagementFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.callEngagementFragment?.let { CallEngagementFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * A last engagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } }:
     * [wrap] builds the wrapper from the typename and the resolved engagement, [parts] takes it apart.
     */
    private class LastEngagementAdapter<W>(
        private val wrap: (String, String?, MessageEngagementFragment?) -> W,
        private val parts: (W) -> Triple<String, String?, MessageEngagementFragment?>,
    ) : Adapter<W> {
        /**
         * entityTypename and engagement are taken from one pair, so both are set or both stay
         * null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): W {
            var typename: String? = null
            var entityTypename: String? = null
            var engagement: MessageEngagementFragment? = null
            while (true) {
                // Any result other than 0 or 1 ends the loop; the two keys may arrive in either
                // order.
                when (reader.selectName(listOf("__typename", "entity"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The entity is read as a buffered, nullable object, and
                    // WrappedFragmentAdapter pairs its typename with its
                    // MessageEngagementFragment; a JSON null entity leaves both locals null.
                    1 -> WrappedFragmentAdapter(MessageEngagementFragmentAdapter, { t: String, e: MessageEngagementFragment -> t to e }, { it.first }, { it.second })
                        .obj(true).nullable().fromJson(reader, customScalarAdapters)?.let { entityTypename = it.first; engagement = it.second }
                    else -> break
                }
            }
            return wrap(typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"), entityTypename, engagement)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: W) {
            val (typename, entityTypename, engagement) = parts(value)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, typename)
            writer.name("entity")
            // The entity is written as an object only when both parts are present; otherwise the
            // nullable adapter writes a JSON null.
            WrappedFragmentAdapter(MessageEngagementFragmentAdapter, { t: String, e: MessageEngagementFragment -> t to e }, { it.first }, { it.second })
                .obj(true).nullable().toJson(writer, customScalarAdapters, if (entityTypename != null && engagement != null) entityTypename to engagement else null)
        }
    }

    /**
     * whatsapp, and its closing time inside, may each be absent; neither object has a typename, so
     * plain obj() is used.
     */
    private object MetadataAdapter : FieldsAdapter<WorkspaceConversationFragment.Metadata>() {
        private object WhatsappAdapter : FieldsAdapter<WorkspaceConversationFragment.Whatsapp>() {
            override val fields = listOf<ObjectField<WorkspaceConversationFragment.Whatsapp>>(
                ObjectField("customerServiceWindowClosingTime", DateAdapterProvider.dateAdapter.nullable()) { it.customerServiceWindowClosingTime },
            )

            override fun build(values: Map<String, Any?>, reader: JsonReader) = WorkspaceConversationFragment.Whatsapp(values.opt("customerServiceWindowClosingTime"))
        }

        override val fields = listOf<ObjectField<WorkspaceConversationFragment.Metadata>>(ObjectField("whatsapp", WhatsappAdapter.obj().nullable()) { it.whatsapp })

        override fun build(values: Map<String, Any?>, reader: JsonReader) = WorkspaceConversationFragment.Metadata(values.opt("whatsapp"))
    }

    /**
     * Each entry gives the JSON name, the adapter reading and writing it, and the getter taking
     * the value back out of a fragment; a nullable() wrapper marks a field that may be null.
     */
    override val fields = listOf<ObjectField<WorkspaceConversationFragment>>(
        ObjectField("conversationId", StringAdapter) { it.conversationId },
        ObjectField("assigned", AssignedAdapter.obj().nullable()) { it.assigned },
        ObjectField("engagementToDisplay", EngagementToDisplayAdapter.obj(true).nullable()) { it.engagementToDisplay },
        ObjectField("lastMessageEngagement", LastEngagementAdapter(
            { t, et, e -> WorkspaceConversationFragment.LastMessageEngagement(t, WorkspaceConversationFragment.OnMessageEngagementResolver(et?.let { WorkspaceConversationFragment.Entity(it, e!!) })) },
            { Triple(it.__typename, it.onMessageEngagementResolver.entity?.__typename, it.onMessageEngagementResolver.entity?.messageEngagementFragment) },
        ).obj(true).nullable()) { it.lastMessageEngagement },
        ObjectField("lastSmsMmsEngagement", LastEngagementAdapter(
            { t, et, e -> WorkspaceConversationFragment.LastSmsMmsEngagement(t, WorkspaceConversationFragment.OnMessageEngagementResolver1(et?.let { WorkspaceConversationFragment.Entity1(it, e!!) })) },
            { Triple(it.__typename, it.onMessageEngagementResolver.entity?.__typename, it.onMessageEngagementResolver.entity?.messageEngagementFragment) },
        ).obj(true).nullable()) { it.lastSmsMmsEngagement },
        ObjectField("lastWhatsappEngagement", LastEngagementAdapter(
            { t, et, e -> WorkspaceConversationFragment.LastWhatsappEngagement(t, WorkspaceConversationFragment.OnMessageEngagementResolver2(et?.let { WorkspaceConversationFragment.Entity2(it, e!!) })) },
            { Triple(it.__typename, it.onMessageEngagementResolver.entity?.__typename, it.onMessageEngagementResolver.entity?.messageEngagementFragment) },
        ).obj(true).nullable()) { it.lastWhatsappEngagement },
        ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, WorkspaceConversationFragment::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        ObjectField("external", WrappedFragmentAdapter(PhoneContactResolverFragmentAdapter, WorkspaceConversationFragment::External, { it.__typename }, { it.phoneContactResolverFragment }).obj(true)) { it.external },
        ObjectField("externalNumber", WrappedFragmentAdapter(ExternalNumberFragmentAdapter, WorkspaceConversationFragment::ExternalNumber, { it.__typename }, { it.externalNumberFragment }).obj(true)) { it.externalNumber },
        ObjectField("status", statusAdapter) { it.status },
        ObjectField("lastTransitionAt", dateOrNull) { it.lastTransitionAt },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("updatedAt", dateOrNull) { it.updatedAt },
        ObjectField("closedAt", dateOrNull) { it.closedAt },
        ObjectField("metadata", MetadataAdapter.obj().nullable()) { it.metadata },
    )

    /**
     * Arguments are positional in the order of fields, but the key given to req or opt decides
     * which value fills a parameter, so each key must name the matching field; req is used for the
     * fields whose adapter lacks nullable, opt for the rest.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = WorkspaceConversationFragment(
        values.req("conversationId", reader), values.opt("assigned"), values.opt("engagementToDisplay"), values.opt("lastMessageEngagement"),
        values.opt("lastSmsMmsEngagement"), values.opt("lastWhatsappEngagement"), values.req("line", reader), values.req("external", reader),
        values.req("externalNumber", reader), values.req("status", reader), values.opt("lastTransitionAt"), values.req("createdAt", reader),
        values.opt("updatedAt"), values.opt("closedAt"), values.opt("metadata"),
    )
}

/** fragment WorkspaceConversationWithUnreadFragment { __typename ...WorkspaceConversationFragment unreadEngagements } */
object WorkspaceConversationWithUnreadFragmentAdapter : Adapter<WorkspaceConversationWithUnreadFragment> {
    /**
     * Only these two names are read in the first pass; the rest of the object belongs to
     * WorkspaceConversationFragment.
     */
    private val RESPONSE_NAMES = listOf("__typename", "unreadEngagements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationWithUnreadFragment {
        var typename: String? = null
        var unread: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unread = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind replays the object from its start, which needs a reader that buffers it, and
        // WorkspaceConversationFragmentAdapter then reads the same object again for its own
        // fields.
        reader.rewind()
        val conversation = WorkspaceConversationFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The fragment is read before the two fields are checked, so any error in it surfaces
        // before a missing __typename or unreadEngagements is reported.
        return WorkspaceConversationWithUnreadFragment(
            typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
            unread ?: com.apollographql.apollo.api.missingField(reader, "unreadEngagements"),
            conversation,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationWithUnreadFragment) {
        writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("unreadEngagements"); IntAdapter.toJson(writer, customScalarAdapters, value.unreadEngagements)
        // The fragment's fields follow inline in the same object; its fields list has no
        // __typename, so that key is written only once, above.
        WorkspaceConversationFragmentAdapter.toJson(writer, customScalarAdapters, value.workspaceConversationFragment)
    }
}
