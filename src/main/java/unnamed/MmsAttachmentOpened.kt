package unnamed

/**
 * Opened MMS attachment event; common, conversation and mms are all required.
 */
data class MmsAttachmentOpened(
    val common: MessageCommonData,
    val conversation: Conversation,
    val mms: MmsData,
)
