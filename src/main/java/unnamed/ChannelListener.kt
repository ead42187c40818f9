package unnamed

/**
 * Told when the attachments of a conversation's draft changed.
 */
interface ChannelListener : BaseListener {
    fun onAttachmentUpdated(conversationId: ConversationId)
}
