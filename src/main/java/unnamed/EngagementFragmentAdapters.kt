/*
 * Reads and writes the engagement fragments of the GraphQL timeline with Apollo's JSON reader and
 * writer. Each fixed-shape fragment has a FieldsAdapter object that lists its fields as
 * ObjectFields, each with the JSON name, the adapter for its value and a getter used when writing.
 * Its build turns the values read, looked up by those names, into the fragment. Every author field
 * goes through authorAdapter, and nested teammate and line objects go through
 * WrappedFragmentAdapter. EngagementFragmentsAdapter reads __typename first, matches it against
 * all eight adapters and hands the results, in list order, to a builder.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/** The engagement's author: { __typename ...EngagementAuthorFragment }, which writes its own __typename. */
private fun <W> authorAdapter(wrap: (String, EngagementAuthorFragment) -> W, typename: (W) -> String, unwrap: (W) -> EngagementAuthorFragment) =
    WrappedFragmentAdapter(EngagementAuthorFragmentAdapter, wrap, typename, unwrap, fragmentWritesTypename = true).obj(true)

/** fragment ConversationClosedEngagementFragment on ConversationClosedEngagement { engagementId: ID author { ... } createdAt } */
object ClosedEngagementFragmentAdapter : FieldsAdapter<ClosedEngagementFragment>() {
    // Renaming a field means changing both its ObjectField name and the key build looks up. The
    // author getter here uses checkNotNull, so writing a closed engagement whose author has no
    // EngagementAuthorFragment throws IllegalStateException.
    override val fields = listOf<ObjectField<ClosedEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(ClosedEngagementFragment::Author, { it.__typename }, { checkNotNull(it.engagementAuthorFragment) })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
    )

    // Values are passed in the fragment's parameter order: id, author, then creation date.
    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        ClosedEngagementFragment(values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader))
}

/** fragment ConversationReopenedEngagementFragment on ConversationReopenedEngagement { engagementId: ID author { ... } createdAt } */
object ReopenedEngagementFragmentAdapter : FieldsAdapter<ConversationReopenedEngagementFragment>() {
    /**
     * Same shape as the closed adapter, checkNotNull on the author included; only the fragment and
     * its Author wrapper differ.
     */
    override val fields = listOf<ObjectField<ConversationReopenedEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(ConversationReopenedEngagementFragment::Author, { it.__typename }, { checkNotNull(it.engagementAuthorFragment) })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
    )

    /**
     * The three values are passed in the same order as for the closed engagement.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) =
        ConversationReopenedEngagementFragment(values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader))
}

/** fragment UnassignEngagementFragment on UnassignEngagement { engagementId: ID author { ... } createdAt unassignedFrom { __typename ...PhoneTeammateResolverFragment } } */
object UnassignEngagementFragmentAdapter : FieldsAdapter<UnassignEngagementFragment>() {
    /**
     * Unlike the closed and reopened adapters, the author's fragment is passed through without
     * checkNotNull. unassignedFrom is a nested object wrapping the teammate fragment.
     */
    override val fields = listOf<ObjectField<UnassignEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(UnassignEngagementFragment::Author, { it.__typename }, { it.engagementAuthorFragment })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("unassignedFrom", WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, UnassignEngagementFragment::UnassignedFrom, { it.__typename }, { it.phoneTeammateResolverFragment }).obj(true)) { it.unassignedFrom },
    )

    /**
     * Four values in constructor order, with unassignedFrom last.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = UnassignEngagementFragment(
        values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader), values.req("unassignedFrom", reader),
    )
}

/** fragment AssignEngagementFragment on AssignEngagement { engagementId: ID author { ... } createdAt assignedTo { __typename ...PhoneTeammateResolverFragment } } */
object AssignEngagementFragmentAdapter : FieldsAdapter<AssignEngagementFragment>() {
    /**
     * Mirrors the unassign adapter, with assignedTo in place of unassignedFrom.
     */
    override val fields = listOf<ObjectField<AssignEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(AssignEngagementFragment::Author, { it.__typename }, { it.engagementAuthorFragment })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("assignedTo", WrappedFragmentAdapter(PhoneTeammateResolverFragmentAdapter, AssignEngagementFragment::AssignedTo, { it.__typename }, { it.phoneTeammateResolverFragment }).obj(true)) { it.assignedTo },
    )

    /**
     * Four values in constructor order, with assignedTo last.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = AssignEngagementFragment(
        values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader), values.req("assignedTo", reader),
    )
}

/** fragment BranchOutEngagementFragment on BranchOutEngagement { engagementId: ID author { ... } createdAt target { line { ... } } newConversationID } */
object BranchOutEngagementFragmentAdapter : FieldsAdapter<BranchOutEngagementFragment>() {
    /**
     * Reads the nested target object, whose single line field wraps a fragment read by
     * EntityDataAdapter.
     */
    private object TargetAdapter : FieldsAdapter<BranchOutEngagementFragment.Target>() {
        /**
         * When writing, the line's fragment is taken from lineResolverFragment.
         */
        override val fields = listOf<ObjectField<BranchOutEngagementFragment.Target>>(
            ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, BranchOutEngagementFragment::Line, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        )

        /**
         * The target holds only the line value read above.
         */
        override fun build(values: Map<String, Any?>, reader: JsonReader) = BranchOutEngagementFragment.Target(values.req("line", reader))
    }

    /**
     * Author and line are read with obj(true), Apollo's buffered object adapter, so their fragment
     * and __typename can be taken from one buffered object. target is a plain field list and is
     * read with obj() instead.
     */
    override val fields = listOf<ObjectField<BranchOutEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(BranchOutEngagementFragment::Author, { it.__typename }, { it.engagementAuthorFragment })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("target", TargetAdapter.obj()) { it.target },
        ObjectField("newConversationID", StringAdapter) { it.newConversationID },
    )

    /**
     * newConversationID is the fifth argument, after target.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = BranchOutEngagementFragment(
        values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader), values.req("target", reader),
        values.req("newConversationID", reader),
    )
}

/** fragment BranchOutChildEngagementFragment on BranchOutChildEngagement { engagementId: ID author { ... } createdAt target { line { ... } } parentConversationID } */
object BranchOutChildEngagementFragmentAdapter : FieldsAdapter<BranchOutChildEngagementFragment>() {
    /**
     * Has its own private target adapter building Target2 with a Line2 wrapper, and the same
     * single line field as the branch-out target.
     */
    private object TargetAdapter : FieldsAdapter<BranchOutChildEngagementFragment.Target2>() {
        override val fields = listOf<ObjectField<BranchOutChildEngagementFragment.Target2>>(
            ObjectField("line", WrappedFragmentAdapter(EntityDataAdapter, BranchOutChildEngagementFragment::Line2, { it.__typename }, { it.lineResolverFragment }).obj(true)) { it.line },
        )

        /**
         * Builds Target2 from the single line value.
         */
        override fun build(values: Map<String, Any?>, reader: JsonReader) = BranchOutChildEngagementFragment.Target2(values.req("line", reader))
    }

    /**
     * Same fields as branch-out, except that parentConversationID replaces newConversationID as
     * the last field.
     */
    override val fields = listOf<ObjectField<BranchOutChildEngagementFragment>>(
        ObjectField("engagementId", StringAdapter) { it.engagementId },
        ObjectField("author", authorAdapter(BranchOutChildEngagementFragment::Author, { it.__typename }, { it.engagementAuthorFragment })) { it.author },
        ObjectField("createdAt", DateAdapterProvider.dateAdapter) { it.createdAt },
        ObjectField("target", TargetAdapter.obj()) { it.target },
        ObjectField("parentConversationID", StringAdapter) { it.parentConversationID },
    )

    /**
     * parentConversationID is the fifth argument, after target.
     */
    override fun build(values: Map<String, Any?>, reader: JsonReader) = BranchOutChildEngagementFragment(
        values.req("engagementId", reader), values.req("author", reader), values.req("createdAt", reader), values.req("target", reader),
        values.req("parentConversationID", reader),
    )
}

/**
 * An engagement selected as { __typename ...CallEngagementFragment ...MessageEngagementFragment ... }: each fragment is read
 * when the engagement's __typename is its type, and the matching one is written back after the __typename.
 */
class EngagementFragmentsAdapter<E>(
    private val build: (String, List<Any?>) -> E,
    private val typename: (E) -> String,
    private val fragments: (E) -> List<Any?>,
) : Adapter<E> {
    /**
     * This order fixes the order of the list passed to build and the order fragments must return.
     * toJson zips the two by position, so reordering here without matching both lambdas pairs
     * fragments with the wrong adapters. Each key must equal the GraphQL __typename exactly to
     * match.
     */
    private val adapters: List<Pair<String, Adapter<*>>> = listOf(
        "CallEngagement" to CallEngagementFragmentAdapter,
        "MessageEngagement" to MessageEngagementFragmentAdapter,
        "ConversationClosedEngagement" to ClosedEngagementFragmentAdapter,
        "ConversationReopenedEngagement" to ReopenedEngagementFragmentAdapter,
        "UnassignEngagement" to UnassignEngagementFragmentAdapter,
        "AssignEngagement" to AssignEngagementFragmentAdapter,
        "BranchOutEngagement" to BranchOutEngagementFragmentAdapter,
        "BranchOutChildEngagement" to BranchOutChildEngagementFragmentAdapter,
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): E {
        // __typename is read before any fragment, so each adapter can be matched against it.
        val t = readTypename(reader, customScalarAdapters)
        // The builder always gets eight entries, in adapter order. Example: for __typename
        // AssignEngagement, only the sixth pair's type set matches.
        return build(t, adapters.map { (type, adapter) -> reader.fragmentIf(t, setOf(type), adapter, customScalarAdapters) })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: E) {
        // __typename is written first and by hand; the fragments then write into the same object
        // after it.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, typename(value))
        // zip stops at the shorter list, so entries beyond the eighth are ignored, and a short
        // list leaves the later adapters unused. A null entry writes nothing. The cast is
        // unchecked, so a fragment at the wrong index reaches an adapter for another type and
        // fails only at run time.
        fragments(value).zip(adapters).forEach { (fragment, typed) ->
            @Suppress("UNCHECKED_CAST")
            if (fragment != null) (typed.second as Adapter<Any?>).toJson(writer, customScalarAdapters, fragment)
        }
    }
}
