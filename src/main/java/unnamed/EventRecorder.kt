/*
 * Turns conversation and inbox event objects into recorded event types, one call per event kind.
 * Every call takes a user id alongside the event, and the interface ties the calls to no order or
 * shared state.
 */
package unnamed

interface EventRecorder {
    /**
     * Each result type differs from its input event type, so implementations convert the event
     * rather than return it.
     */
    fun recordFiltersApplied(
        userId: Int,
        event: ConversationFiltersAppliedEvent
    ): AwConversationFiltersApplied
    fun recordMarkedAsRead(
        userId: Int,
        event: ConversationMarkAsReadEvent
    ): MarkConversationReadEvent
    fun recordAssigned(
        userId: Int, event: ConversationAssignedEvent
    ): ConversationAssignedState
    fun recordReopened(
        userId: Int, event: ConversationReopenedEvent
    ): ConversationReopened
    fun recordMarkedAsUnread(
        userId: Int, event: ConversationMarkedAsUnreadEvent
    ): ConversationMarkedUnreadEvent
    fun recordUnassigned(
        userId: Int, event: ConversationUnassignedEvent
    ): ConversationUnassigned
    fun recordClosed(
        userId: Int, event: ConversationClosedEvent
    ): AwConversationClosed
    fun recordInboxViewed(
        userId: Int, event: InboxViewedEvent
    ): InboxViewed
}
