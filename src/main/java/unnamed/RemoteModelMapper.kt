package unnamed

/**
 * There is one method per remote fragment type, and each maps one fragment to one non-null domain
 * object.
 */
interface RemoteModelMapper {
  fun mapAssignEngagement(remote: AssignEngagementFragment): AssignEngagement
  fun mapClosedEngagement(remote: ClosedEngagementFragment): CallHistoryEntry
  fun mapEngagementMessage(remote: EngagementMessageFragment): ChatMessage
  fun mapEngagement(remote: EngagementFragment): TimelineEntry
  fun mapBranchOutChildEngagement(remote: BranchOutChildEngagementFragment): BranchOutChildEngagement
  fun mapEngagementBranchOut(remote: EngagementBranchOutFragment): ConversationCreatedEvent
  fun mapEngagementUnassign(remote: EngagementUnassignFragment): TypedMessage
  fun mapEngagementReopen(remote: EngagementReopenFragment): Entity2
}
