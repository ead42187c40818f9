package unnamed

/**
 * Each record call takes the user id and the event, and returns the state type declared for that
 * event. Nothing here is suspending, so callers get the result synchronously.
 */
interface EventRecorder {
    fun recordConversationOpened(
        userId: Int,
        event: ConversationOpenedEvent
    ): ConversationFiltersApplied
    fun recordConversationMarkAsRead(
        userId: Int,
        event: ConversationMarkAsReadEvent
    ): ConversationMarkAsReadState
    fun recordConversationAssigned(
        userId: Int, event: ConversationAssignedEvent
    ): ConversationAssignedState
    fun recordConversationReopened(
        userId: Int, event: ConversationReopenedEvent
    ): ConversationReopened
    fun recordConversationStarted(
        userId: Int, event: ConversationStartedEvent
    ): ConversationStartedState
    fun recordConversationUnassigned(
        userId: Int, event: ConversationUnassignedEvent
    ): ConversationUnassignedState
    fun recordConversationClosed(
        userId: Int, event: ConversationClosedEvent
    ): ConversationClosedState
    fun recordConversationDeleted(
        userId: Int, event: ConversationDeletedEvent
    ): ConversationDeletedState
}
