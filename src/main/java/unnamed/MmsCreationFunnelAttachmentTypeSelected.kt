package unnamed

/**
 * Equality and copy cover all four fields, including the common context.
 */
data class MmsCreationFunnelAttachmentTypeSelected(
    val common: CommandContext,
    val conversation: Conversation,
    val funnelId: String,
    val selectedType: String,
)
