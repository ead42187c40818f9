/*
 * Data record pairing a command context and conversation with a message id.
 */
package unnamed

public data class MmsWarningDisplayed(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val messageId: String
)
