package unnamed

import java.util.Date

/**
 * Turns each kind of engagement of a conversation into its timeline entry; null leaves it out of
 * the timeline. createDateSeparator gives the entry heading one day.
 */
interface EngagementMapper {
    fun mapMessage(message: AssignEngagement): Keyed?

    fun mapTypedMessage(typedMessage: TypedMessage): Keyed?

    fun mapCallHistory(callHistoryEntry: CallHistoryEntry): Keyed?

    fun mapPending(pendingMessage: Entity2): Keyed?

    fun mapSystem(systemMessage: BranchOutChildEngagement): Keyed?

    fun mapConversationCreated(conversationCreatedEvent: ConversationCreatedEvent): Keyed?

    fun mapTimelineCall(timelineCall: TimelineEntry): Keyed?

    fun mapChatMessage(chatMessage: ChatMessage): Keyed?

    fun createDateSeparator(date: Date): Keyed
}
