/*
 * Carries a reopened conversation with its command context and method name.
 */
package unnamed

data class AwConversationReopened(
  val common: CommandContext,
  val conversation: Conversation,
  val method: String,
)
