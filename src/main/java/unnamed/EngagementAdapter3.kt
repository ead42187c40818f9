/*
 * Converts a subscription engagement between JSON and its model, where the payload can match
 * several engagement type conditions. fromJson first scans for __typename. For each fragment whose
 * type condition matches that typename, it rewinds the reader and lets that fragment's adapter
 * parse the whole object; fragments whose condition fails stay null. toJson writes __typename,
 * then lets each non-null fragment adapter write its fields into the same object, so the caller
 * must already have opened that object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.OnWorkspaceEngagementCreatedSubscription

object EngagementAdapter3 : Adapter<OnWorkspaceEngagementCreatedSubscription.Engagement> {
    /**
     * The only names looked for before branching; a selectName result of 0 means the next name is
     * __typename.
     */
    val TYPENAME_FIELDS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnWorkspaceEngagementCreatedSubscription.Engagement {
        // Stays null unless the scan finds __typename, which the check below requires before any
        // fragment is parsed.
        var typename: String? = null

        var callEngagementFragment: CallEngagementFragment? = null
        var messageEngagementFragment: MessageEngagementFragment? = null
        var conversationClosedEngagementFragment: ConversationClosedEngagementFragment? = null
        var conversationReopenedEngagementFragment: ConversationReopenedEngagementFragment? = null
        var unassignEngagementFragment: UnassignEngagementFragment? = null
        var assignEngagementFragment: AssignEngagementFragment? = null
        var branchOutEngagementFragment: BranchOutEngagementFragment? = null

        var branchOutChildEngagementFragment: BranchOutChildEngagementFragment? = null

        // Keeps reading while selectName returns 0 and stops on any other result; StringAdapter
        // consumes the __typename value in the same step.
        while(true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // check throws IllegalStateException with this message, so a payload without __typename
        // fails before any fragment adapter runs.
        check(typename != null) { "__typename was not found" }

        // evaluate tests the typename against this fragment's type condition, using the false
        // variables and deferred fragment ids carried by customScalarAdapters; these are separate
        // ifs, so every block runs its own test even after an earlier one matched.
        if(possibleTypes("CallEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Returns the reader to the start of the object so the fragment adapter sees every
            // field, including the __typename consumed by the scan above.
            reader.rewind()
            callEngagementFragment = CallEngagementAdapter.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("MessageEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            messageEngagementFragment = EngagementMessageAdapter.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("ConversationClosedEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            conversationClosedEngagementFragment = EngagementAdapter5.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("ConversationReopenedEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            conversationReopenedEngagementFragment = EngagementAdapter4.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("UnassignEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            unassignEngagementFragment = UnassignEngagementAdapter.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("AssignEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            assignEngagementFragment = AssignEngagementAdapter.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("BranchOutEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            branchOutEngagementFragment = EngagementAdapter2.fromJson(reader, customScalarAdapters)
        }

        if(possibleTypes("BranchOutChildEngagement").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // When several conditions match, the object is rewound and parsed once for each
            // matching fragment, in the order of these blocks.
            branchOutChildEngagementFragment = ConversationMessageAdapter.fromJson(reader, customScalarAdapters)
        }

        // typename is non-null here because of the check above, and each fragment whose condition
        // failed is passed as null.
        return OnWorkspaceEngagementCreatedSubscription.Engagement(
            typename,
            callEngagementFragment,
            messageEngagementFragment,
            conversationClosedEngagementFragment,
            conversationReopenedEngagementFragment,
            unassignEngagementFragment,
            assignEngagementFragment,
            branchOutEngagementFragment,
            branchOutChildEngagementFragment
        )
    }

    /**
     * Writes fields only; no beginObject or endObject happens here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnWorkspaceEngagementCreatedSubscription.Engagement) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragments write in this fixed order and null ones write nothing, so a value holding only
        // the call fragment produces __typename followed by that fragment's fields.
        value.callEngagementFragment?.let { CallEngagementAdapter.toJson(writer, customScalarAdapters, it) }
        value.messageEngagementFragment?.let { EngagementMessageAdapter.toJson(writer, customScalarAdapters, it) }
        value.conversationClosedEngagementFragment?.let { EngagementAdapter5.toJson(writer, customScalarAdapters, it) }
        value.conversationReopenedEngagementFragment?.let { EngagementAdapter4.toJson(writer, customScalarAdapters, it) }
        value.unassignEngagementFragment?.let { UnassignEngagementAdapter.toJson(writer, customScalarAdapters, it) }
        value.assignEngagementFragment?.let { AssignEngagementAdapter.toJson(writer, customScalarAdapters, it) }
        value.branchOutEngagementFragment?.let { EngagementAdapter2.toJson(writer, customScalarAdapters, it) }
        value.branchOutChildEngagementFragment?.let { ConversationMessageAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
