/*
 * Immutable record of a command context, analytics conversation and method string.
 */
package unnamed

data class AwConversationClosed(
    val common: CommandContext,
    val conversation: AnalyticsConversation,
    val method: String
)
