/*
 * Result of a failed message send, pairing the conversation with its error.
 */
package unnamed

data class SendMessageError(
  val conversationId: String,
  val failure: ApiError,
) : SendMessageResult
