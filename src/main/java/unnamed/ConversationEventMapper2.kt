/*
 * Turns conversation and inbox events into tracking payloads, pairing each event's fields with a
 * common payload built from the user id and, for the six per-conversation actions, the screen the
 * event came from. The filters-applied payload also records which filter controls were used, and
 * it names the filter by a fixed lowercase string.
 */
package unnamed

class ConversationEventMapper2(
  private val commonMapper: TrackingPayloadMapper
) : EventRecorder {

  /**
   * Builds the common payload without a screen, unlike the per-conversation records, and names the
   * chosen filter via toFilterName.
   */
  override fun recordFiltersApplied(userId: Int, event: ConversationFiltersAppliedEvent) =
    AwConversationFiltersApplied(
      common = commonMapper.mapTrackingCommonPayload(userId),
      isDatesFilterUsed = event.datesFilterUsed,
      isSearchBarUsed = event.searchBehaviorUsed,
      isLinesFilterUsed = event.linesFilterUsed,
      category = event.filter.toFilterName()
    )

  /**
   * This and the following action records take their summary from the event's toSummary and copy
   * the action's method.
   */
  override fun recordMarkedAsRead(userId: Int, event: ConversationMarkAsReadEvent) =
    MarkConversationReadEvent(
      metaData = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversationMetadata = event.toSummary(),
      method = event.method,
    )

  override fun recordAssigned(userId: Int, event: ConversationAssignedEvent) =
    ConversationAssignedState(
      commonPayload = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversationSummary = event.toSummary(),
      method = event.method,
    )

  override fun recordReopened(userId: Int, event: ConversationReopenedEvent) =
    ConversationReopened(
      commonPayload = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversationSummary = event.toSummary(),
      method = event.method,
    )

  override fun recordMarkedAsUnread(userId: Int, event: ConversationMarkedAsUnreadEvent) =
    ConversationMarkedUnreadEvent(
      commonProperties = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversation = event.toSummary(),
      method = event.method,
    )

  override fun recordUnassigned(userId: Int, event: ConversationUnassignedEvent) =
    ConversationUnassigned(
      commonPayload = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversationSummary = event.toSummary(),
      method = event.method,
    )

  /**
   * Closed events map to AwConversationClosed; each other conversation event maps to the
   * payload with the matching name.
   */
  override fun recordClosed(userId: Int, event: ConversationClosedEvent) =
    AwConversationClosed(
      common = commonMapper.mapTrackingCommonPayload(userId, event.fromScreen),
      conversation = event.toSummary(),
      method = event.method
    )

  /**
   * The screen is fixed to INBOX instead of being read from the event, whose fields are not used.
   */
  override fun recordInboxViewed(userId: Int, event: InboxViewedEvent) =
    InboxViewed(
      commonPayload = commonMapper.mapTrackingCommonPayload(userId, "INBOX"),
      )


  /**
   * Maps each filter to its tracking name; because this when expression has no else branch, adding
   * a ConversationFilter2 case stops compilation until a name is added here.
   */
  fun ConversationFilter2.toFilterName() = when (this) {
    ConversationFilter2.AllFilter -> "all"
    ConversationFilter2.AssignedToMeFilter -> "assigned_to_me"
    ConversationFilter2.AllMessagesFilter -> "all_messages"
    ConversationFilter2.MessagesAssignedToMeFilter -> "messages_assigned_to_me"
    ConversationFilter2.OpenFilter -> "open"
    ConversationFilter2.OutboundFilter -> "outbound"
    ConversationFilter2.SmsMmsFilter -> "sms_mms"
    ConversationFilter2.UnassignedFilter -> "unassigned"
    ConversationFilter2.UnreadFilter -> "unread"
    ConversationFilter2.WhatsAppFilter -> "whatsapp"
  }
}
