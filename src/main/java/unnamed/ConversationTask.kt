package unnamed

interface ConversationTask2 {

    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun summarize(conversation: Conversation)
}

/** The MMS creation funnel's tracking from the composer. */
interface ConversationTask {
    suspend fun trackMmsCreationFunnelStarted(conversation: Conversation)

    suspend fun trackMmsAttachmentAdditionFailed(
        conversation: Conversation,
        failureReason: com.garrotia.entity.analytics.MmsAttachmentAdditionFailureReason,
    )

    /** Opening the attachment picker starts the MMS creation funnel. */
    suspend fun trackAttachmentSelectionOpened(conversation: Conversation) = trackMmsCreationFunnelStarted(conversation)
}
