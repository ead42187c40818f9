package unnamed

/**
 * There is one method per remote fragment type, and each maps one fragment to one domain object,
 * non-null except a message whose body is not recognised.
 */
interface RemoteModelMapper {
  fun mapAssignEngagement(remote: AssignEngagementFragment): AssignEngagement
  fun mapClosedEngagement(remote: ClosedEngagementFragment): CallHistoryEntry
  fun mapEngagementMessage(remote: MessageEngagementFragment): ChatMessage?
  fun mapEngagement(remote: CallEngagementFragment): TimelineEntry
  fun mapBranchOutChildEngagement(remote: BranchOutChildEngagementFragment): BranchOutChildEngagement
  fun mapEngagementBranchOut(remote: BranchOutEngagementFragment): ConversationCreatedEvent
  fun mapEngagementUnassign(remote: UnassignEngagementFragment): TypedMessage
  fun mapEngagementReopen(remote: ConversationReopenedEngagementFragment): Entity2
}
