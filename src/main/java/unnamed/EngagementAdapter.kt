/*
 * Reads and writes one PaginatedEngagementsFragment.Item, whose JSON object carries __typename
 * plus the fields of whichever engagement fragments apply. Reading is a two-pass process: first
 * the object is scanned for __typename, then for each of the eight fragment names a check on that
 * name, the typename and customScalarAdapters decides whether the reader is rewound and the whole
 * object parsed again by that fragment's adapter. Writing goes the other way, emitting __typename
 * and then letting each non-null fragment adapter add its fields to the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object EngagementAdapter : W2<PaginatedEngagementsFragment.Item> {
  /**
   * Only one name is listed, so selectName can match only index 0 here.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Suppress("NAME_SHADOWING")
  override fun b(reader: JsonReader, customScalarAdapters: CY): PaginatedEngagementsFragment.Item {
    // All fragment slots start null and stay null unless their check passes, so an Item can end
    // with any number of the eight fragments set, including none.
    var typename: String? = null
    var callEngagement: CallEngagementFragment? = null
    var messageEngagement: EngagementMessageFragment? = null
    var conversationClosedEngagement: ClosedEngagementFragment? = null
    var conversationReopenedEngagement: ConversationReopenedEngagementFragment? = null
    var unassignEngagement: UnassignEngagementFragment? = null
    var assignEngagement: AssignEngagementFragment? = null
    var branchOutEngagement: BranchOutEngagementFragment? = null
    var branchOutChildEngagement: BranchOutChildEngagementFragment? = null

    // Any result from selectName other than 0 ends the scan, so this pass reads __typename and
    // nothing else.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = X2.a_4.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException here, before any fragment check runs,
    // because every check needs the typename.
    check(typename != null) { 
      "__typename was not found" 
      }

    // Each fragment whose type condition matches __typename is read again from the start of the object
    if(sp.c(sp.f("CallEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      // The first pass has already moved the reader forward, so without this rewind the fragment
      // adapter would start partway through the object and miss fields.
      reader.rewind()
      callEngagement = CallEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("MessageEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      messageEngagement = EngagementMessageAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("ConversationClosedEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      conversationClosedEngagement = ConversationClosedEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("ConversationReopenedEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      conversationReopenedEngagement = ConversationReopenedEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("UnassignEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      unassignEngagement = UnassignEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("AssignEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      assignEngagement = AssignEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("BranchOutEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      branchOutEngagement = BranchOutEngagementAdapter.b(reader, customScalarAdapters)
    }
    if(sp.c(sp.f("BranchOutChildEngagement"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      branchOutChildEngagement = ConversationMessageAdapter.b(reader, customScalarAdapters)
    }

    // For example, if only the AssignEngagement check passes, the result has typename and
    // assignEngagement set, and the other seven fragment fields are null.
    return PaginatedEngagementsFragment.Item(
        typename = typename,
        callEngagement = callEngagement,
        messageEngagement = messageEngagement,
        conversationClosedEngagement = conversationClosedEngagement,
        conversationReopenedEngagement = conversationReopenedEngagement,
        unassignEngagement = unassignEngagement,
        assignEngagement = assignEngagement,
        branchOutEngagement = branchOutEngagement,
        branchOutChildEngagement = branchOutChildEngagement,
    )
  }

  /**
   * __typename goes first and is always written, while fragments are written in the same order as
   * they were read, and each null fragment is skipped.
   */
  override fun a(writer: S61, customScalarAdapters: CY, value: PaginatedEngagementsFragment.Item) {
    writer.E0("__typename")
    X2.a_4.a(writer, customScalarAdapters, value.typename)

    if (value.callEngagement != null) {
      CallEngagementAdapter.a(writer, customScalarAdapters, value.callEngagement)
    }
    if (value.messageEngagement != null) {
      EngagementMessageAdapter.a(writer, customScalarAdapters, value.messageEngagement)
    }
    if (value.conversationClosedEngagement != null) {
      ConversationClosedEngagementAdapter.a(writer, customScalarAdapters, value.conversationClosedEngagement)
    }
    if (value.conversationReopenedEngagement != null) {
      ConversationReopenedEngagementAdapter.a(writer, customScalarAdapters, value.conversationReopenedEngagement)
    }
    if (value.unassignEngagement != null) {
      UnassignEngagementAdapter.a(writer, customScalarAdapters, value.unassignEngagement)
    }
    if (value.assignEngagement != null) {
      AssignEngagementAdapter.a(writer, customScalarAdapters, value.assignEngagement)
    }
    if (value.branchOutEngagement != null) {
      BranchOutEngagementAdapter.a(writer, customScalarAdapters, value.branchOutEngagement)
    }
    if (value.branchOutChildEngagement != null) {
      ConversationMessageAdapter.a(writer, customScalarAdapters, value.branchOutChildEngagement)
    }
  }
}
