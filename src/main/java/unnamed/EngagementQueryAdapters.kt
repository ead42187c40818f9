/*
 * Reads and writes the JSON of the two conversation-engagements queries and of their engagements
 * page request. A query's root field holds a conversation whose __typename picks either the
 * GarrotiaWorkspaceConversation branch, which carries engagements, or a GenericException fragment.
 * The engagements object is in turn picked by its own __typename as a UserInputException or a
 * PaginatedEngagements page of items and page tokens. The two private generic adapters carry that
 * nesting once. Each query adapter plugs in its own generated constructors and accessors, so
 * reading builds the objects from the inside out and writing takes them apart in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery
import com.garrotia.api.graphql.GetConversationEngagementsQuery

/** The engagements page request of a workspace conversation. */
data class GarrotiaWorkspaceEngagementsInput(
    val pagination: Optional<Pagination> = Optional.Absent,
)

/** Writes GarrotiaWorkspaceEngagementsInput: the page request when given. */
object EngagementInputAdapter : Adapter<GarrotiaWorkspaceEngagementsInput> {
    private object PaginationAdapter : Adapter<Pagination> {
        /**
         * Input types only go to the server, so reading one throws IllegalStateException through
         * error().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pagination =
            error("Input type used in output position")

        /**
         * Writes only the fields and no braces; the obj() wrapper at the call site opens and
         * closes the object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pagination) {
            writer.name("limit")
            IntAdapter.toJson(writer, customScalarAdapters, value.limit)
            // Absent leaves the key out entirely, while Present(null) writes an explicit null,
            // which present() unwraps from the Optional.
            if (value.nextToken is Optional.Present) {
                writer.name("nextToken")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
            }
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarrotiaWorkspaceEngagementsInput =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarrotiaWorkspaceEngagementsInput) {
        // With pagination Absent nothing is written, so the input object stays empty.
        if (value.pagination is Optional.Present) {
            writer.name("pagination")
            // For example, a pagination with limit 20 and nextToken Present("t") writes
            // pagination: { limit: 20, nextToken: "t" }, and with nextToken Absent it writes
            // pagination: { limit: 20 }.
            PaginationAdapter.obj().present().toJson(writer, customScalarAdapters, value.pagination)
        }
    }
}

/** fragment PaginatedEngagementsFragment on PaginatedEngagements { items { __typename ...each engagement fragment } pageInfo { nextToken currentToken } } */
object PaginatedEngagementsFragmentAdapter : FieldsAdapter<PaginatedEngagementsFragment>() {
    /**
     * The build lambda gets the typename and a list of eight fragments, casting slot 0 to the call
     * fragment through slot 7 to the branch-out child fragment. The third lambda lists the
     * fragments for writing in that same slot order, so both orders must change together, or a
     * non-null fragment lands in the wrong slot and its cast throws ClassCastException.
     */
    private val item = EngagementFragmentsAdapter(
        { t, f ->
            PaginatedEngagementsFragment.Item(
                t, f[0] as CallEngagementFragment?, f[1] as MessageEngagementFragment?, f[2] as ClosedEngagementFragment?,
                f[3] as ConversationReopenedEngagementFragment?, f[4] as UnassignEngagementFragment?, f[5] as AssignEngagementFragment?,
                f[6] as BranchOutEngagementFragment?, f[7] as BranchOutChildEngagementFragment?,
            )
        },
        { it.__typename },
        {
            listOf(
                it.callEngagementFragment, it.messageEngagementFragment, it.conversationClosedEngagementFragment, it.conversationReopenedEngagementFragment,
                it.unassignEngagementFragment, it.assignEngagementFragment, it.branchOutEngagementFragment, it.branchOutChildEngagementFragment,
            )
        },
    )

    private object PageInfoAdapter : FieldsAdapter<PaginatedEngagementsFragment.PageInfo>() {
        override val fields = listOf<ObjectField<PaginatedEngagementsFragment.PageInfo>>(
            ObjectField("nextToken", NullableStringAdapter) { it.nextToken },
            ObjectField("currentToken", NullableStringAdapter) { it.currentToken },
        )

        // Values are looked up under the same names their ObjectFields declare, so renaming a
        // field means renaming its key here too.
        override fun build(values: Map<String, Any?>, reader: JsonReader) =
            PaginatedEngagementsFragment.PageInfo(values.opt("nextToken"), values.opt("currentToken"))
    }

    /**
     * Entries of items may be null, and each is read as a buffered object so its fragments can be
     * matched after its __typename; pageInfo is a plain object.
     */
    override val fields = listOf<ObjectField<PaginatedEngagementsFragment>>(
        ObjectField("items", item.obj(true).nullable().list()) { it.items },
        ObjectField("pageInfo", PageInfoAdapter.obj()) { it.pageInfo },
    )

    /**
     * Builds the fragment from the values stored under the two field names declared above.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        PaginatedEngagementsFragment(values.req("items", reader), values.req("pageInfo", reader))
}

/**
 * A conversation's engagements selected as { __typename ...UserInputExceptionFragment ...PaginatedEngagementsFragment },
 * built by [build] from the typename and the fragment that matched.
 */
private class EngagementsAdapter<E>(
    private val build: (String, UserInputExceptionFragment?, PaginatedEngagementsFragment?) -> E,
    private val parts: (E) -> Triple<String, UserInputExceptionFragment?, PaginatedEngagementsFragment?>,
) : Adapter<E> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): E {
        // The typename is read before the fragments because each fragmentIf call checks it against
        // that fragment's set of typenames.
        val t = readTypename(reader, customScalarAdapters)
        return build(
            t,
            reader.fragmentIf(t, setOf("UserInputException"), UserInputExceptionAdapter, customScalarAdapters),
            reader.fragmentIf(t, setOf("PaginatedEngagements"), PaginatedEngagementsFragmentAdapter, customScalarAdapters),
        )
    }

    /**
     * Writes into the object the caller has already opened: first __typename, then the fields of
     * each non-null fragment beside it, since fragment spreads have no key of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: E) {
        val (typename, userInputException, paginatedEngagements) = parts(value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename)
        userInputException?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
        paginatedEngagements?.let { PaginatedEngagementsFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
}

/**
 * A conversation selected as { __typename ... on GarrotiaWorkspaceConversation { engagements(...) { ... } } ...GenericExceptionFragment },
 * built by [build] from the typename, the conversation's engagements and the exception that matched.
 */
private class ConversationEngagementsAdapter<C, E>(
    private val engagements: Adapter<E>,
    private val build: (String, E?, GenericExceptionFragment?) -> C,
    private val parts: (C) -> Triple<String, E?, GenericExceptionFragment?>,
) : Adapter<C> {
    /**
     * The inline fragment holds only the engagements field, so its value is the engagements object
     * itself: the getter is identity, and build returns the field unchanged.
     */
    private val onConversation = object : FieldsAdapter<E>() {
        override val fields = listOf<ObjectField<E>>(ObjectField("engagements", engagements.obj(true)) { it })

        override fun build(values: Map<String, Any?>, reader: JsonReader): E = values.req("engagements", reader)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): C {
        // The conversation's typename decides between the engagements branch and the
        // GenericException fragment, each checked against its own typename set.
        val t = readTypename(reader, customScalarAdapters)
        return build(
            t,
            reader.fragmentIf(t, setOf("GarrotiaWorkspaceConversation"), onConversation, customScalarAdapters),
            reader.fragmentIf(t, setOf("GenericException"), GenericExceptionAdapter, customScalarAdapters),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: C) {
        // Writes __typename, then the engagements field from the inline fragment, then the
        // exception's code and message, all flat in one object.
        val (typename, conversationEngagements, genericException) = parts(value)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename)
        conversationEngagements?.let { onConversation.toJson(writer, customScalarAdapters, it) }
        genericException?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
    }
}

/** The response of GetConversationEngagements: { getGarrotiaWorkspaceConversation(ID: $conversationId) { ... } }. */
object GetGarrotiaWorkspaceConversationAdapter : FieldsAdapter<GetConversationEngagementsQuery.Data2>() {
    /**
     * build wraps the engagements in OnGarrotiaWorkspaceConversation only when that branch was
     * read, and parts unwraps them again. A conversation without that branch therefore round-trips
     * with onGarrotiaWorkspaceConversation null.
     */
    private val conversation = ConversationEngagementsAdapter(
        EngagementsAdapter(GetConversationEngagementsQuery::Engagements) { Triple(it.__typename, it.userInputExceptionFragment, it.paginatedEngagementsFragment) },
        { t, engagements, exception ->
            GetConversationEngagementsQuery.GetGarrotiaWorkspaceConversation(t, engagements?.let { GetConversationEngagementsQuery.OnGarrotiaWorkspaceConversation(it) }, exception)
        },
        { Triple(it.__typename, it.onGarrotiaWorkspaceConversation?.engagements, it.genericExceptionFragment) },
    )

    /**
     * The root conversation is read buffered because its branches depend on its __typename.
     */
    override val fields = listOf<ObjectField<GetConversationEngagementsQuery.Data2>>(
        ObjectField("getGarrotiaWorkspaceConversation", conversation.obj(true)) { it.getGarrotiaWorkspaceConversation },
    )

    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        GetConversationEngagementsQuery.Data2(values.req("getGarrotiaWorkspaceConversation", reader))
}

/** The response of GetConversationEngagementsByLineIdAndPhoneNumber: { garrotiaWorkspaceConversationByLineIdAndPhoneNumber(...) { ... } }. */
object GetConversationEngagementsByLineIdAndPhoneNumberAdapter : FieldsAdapter<GetConversationEngagementsByLineIdAndPhoneNumberQuery.Data>() {
    /**
     * Wired like GetGarrotiaWorkspaceConversationAdapter, but with this query's generated types
     * and its own root field name.
     */
    private val conversation = ConversationEngagementsAdapter(
        EngagementsAdapter(GetConversationEngagementsByLineIdAndPhoneNumberQuery::Engagements) { Triple(it.__typename, it.userInputExceptionFragment, it.paginatedEngagementsFragment) },
        { t, engagements, exception ->
            GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
                t, engagements?.let { GetConversationEngagementsByLineIdAndPhoneNumberQuery.OnGarrotiaWorkspaceConversation(it) }, exception,
            )
        },
        { Triple(it.__typename, it.onGarrotiaWorkspaceConversation?.engagements, it.genericExceptionFragment) },
    )

    override val fields = listOf<ObjectField<GetConversationEngagementsByLineIdAndPhoneNumberQuery.Data>>(
        ObjectField("garrotiaWorkspaceConversationByLineIdAndPhoneNumber", conversation.obj(true)) { it.garrotiaWorkspaceConversationByLineIdAndPhoneNumber },
    )

    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        GetConversationEngagementsByLineIdAndPhoneNumberQuery.Data(values.req("garrotiaWorkspaceConversationByLineIdAndPhoneNumber", reader))
}
