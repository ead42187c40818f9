/*
 * Converts one engagement object of the workspace engagement subscription between JSON and its
 * model, which holds a type name plus one nullable field per engagement fragment. Reading first
 * pulls out __typename, then, for each engagement type whose check passes, rewinds the reader and
 * hands the whole object to that type's fragment adapter. Writing emits __typename and then lets
 * every non-null fragment adapter write its fields into the same open JSON object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.OnWorkspaceEngagementUpdatedSubscription

object EngagementDataAdapter : Adapter<OnWorkspaceEngagementUpdatedSubscription.Engagement> {
  /**
   * Only __typename is selected by name here; index 0 in the when below refers to this entry.
   */
  private val RESPONSE_NAMES: List<String> = Collections2.listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): OnWorkspaceEngagementUpdatedSubscription.Engagement {
    var __typename: String? = null
    var callEngagementFragment: CallEngagementFragment? = null
    var messageEngagementFragment: MessageEngagementFragment? = null
    var closedEngagementFragment: ClosedEngagementFragment? = null
    var conversationReopenedEngagementFragment: ConversationReopenedEngagementFragment? = null
    var unassignEngagementFragment: UnassignEngagementFragment? = null
    var assignEngagementFragment: AssignEngagementFragment? = null
    var branchOutEngagementFragment: BranchOutEngagementFragment? = null
    var branchOutChildEngagementFragment: BranchOutChildEngagementFragment? = null

    // The loop ends as soon as selectName returns anything but 0, so __typename is read only if it
    // is reached before any other field name.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException, so every parsed engagement carries a
    // non-null typename.
    checkNotNull(__typename) { "__typename was not found" }

    // evaluate receives the parsed typename together with the adapters' false variables and
    // deferred fragment identifiers; the checks are separate ifs, so each is tested on its own and
    // any fragment whose check fails stays null.
    if (possibleTypes("CallEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      // rewind moves the reader back to the start of the object, because the loop above already
      // consumed __typename and the fragment adapter must read the object's fields from the
      // beginning.
      reader.rewind()
      callEngagementFragment = CallEngagementAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("MessageEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      messageEngagementFragment = EngagementMessageAdapter.fromJson(
        reader,
        customScalarAdapters
      )
    }

    if (possibleTypes("ConversationClosedEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      // The closed-conversation fragment is parsed by EngagementAdapter5 and later stored as
      // conversationClosedEngagementFragment in the result.
      closedEngagementFragment = EngagementAdapter5.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("ConversationReopenedEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      // The reopened-conversation fragment is parsed by EngagementAdapter4.
      conversationReopenedEngagementFragment = EngagementAdapter4.fromJson(
        reader,
        customScalarAdapters
      )
    }

    if (possibleTypes("UnassignEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      unassignEngagementFragment = UnassignEngagementAdapter.fromJson(
        reader,
        customScalarAdapters
      )
    }

    if (possibleTypes("AssignEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      assignEngagementFragment = AssignEngagementAdapter.fromJson(
        reader,
        customScalarAdapters
      )
    }

    if (possibleTypes("BranchOutEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      // The branch-out fragment is parsed by EngagementAdapter2, separate from the branch-out
      // child fragment below.
      branchOutEngagementFragment = EngagementAdapter2.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("BranchOutChildEngagement").evaluate(customScalarAdapters.falseVariables,
        __typename,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
      )) {
      reader.rewind()
      branchOutChildEngagementFragment = BranchOutChildEngagementFragmentAdapter.fromJson(
        reader,
        customScalarAdapters,
      )
    }

    // Example: for __typename MessageEngagement only the message check matches that name, so the
    // result holds the typename, a message fragment and seven null fragments.
    return OnWorkspaceEngagementUpdatedSubscription.Engagement(
      typename = __typename,
      callEngagementFragment = callEngagementFragment,
      messageEngagementFragment = messageEngagementFragment,
      conversationClosedEngagementFragment = closedEngagementFragment,
      conversationReopenedEngagementFragment = conversationReopenedEngagementFragment,
      unassignEngagementFragment = unassignEngagementFragment,
      assignEngagementFragment = assignEngagementFragment,
      branchOutEngagementFragment = branchOutEngagementFragment,
      branchOutChildEngagementFragment = branchOutChildEngagementFragment
    )
  }

  /**
   * No beginObject or endObject is written here; the typename and each fragment's fields go into
   * the object the caller has open, in the fixed order below.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnWorkspaceEngagementUpdatedSubscription.Engagement,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Null fragments are skipped, so only fragments set on the value contribute fields.
    value.callEngagementFragment?.let { callEngagementFragment ->
      CallEngagementAdapter.toJson(writer, customScalarAdapters, callEngagementFragment)
    }

    value.messageEngagementFragment?.let { messageEngagementFragment ->
      EngagementMessageAdapter.toJson(writer, customScalarAdapters, messageEngagementFragment)
    }

    value.conversationClosedEngagementFragment?.let { conversationClosedEngagementFragment ->
      EngagementAdapter5.toJson(writer, customScalarAdapters, conversationClosedEngagementFragment)
    }

    value.conversationReopenedEngagementFragment?.let { conversationReopenedEngagementFragment ->
      EngagementAdapter4.toJson(
        writer,
        customScalarAdapters,
        conversationReopenedEngagementFragment
      )
    }

    value.unassignEngagementFragment?.let { unassignEngagementFragment ->
      UnassignEngagementAdapter.toJson(writer, customScalarAdapters, unassignEngagementFragment)
    }

    value.assignEngagementFragment?.let { assignEngagementFragment ->
      AssignEngagementAdapter.toJson(writer, customScalarAdapters, assignEngagementFragment)
    }

    value.branchOutEngagementFragment?.let { branchOutEngagementFragment ->
      EngagementAdapter2.toJson(writer, customScalarAdapters, branchOutEngagementFragment)
    }

    value.branchOutChildEngagementFragment?.let { branchOutChildEngagementFragment ->
      BranchOutChildEngagementFragmentAdapter.toJson(
        writer,
        customScalarAdapters,
        branchOutChildEngagementFragment
      )
    }
  }
}
