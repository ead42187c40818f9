/*
 * One attachment removal: its command context and the attachment's id.
 */
package unnamed

data class AttachmentRemoved(
    val common: CommandContext,
    val attachmentId: String,
)
