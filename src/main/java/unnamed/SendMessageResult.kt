package unnamed

/**
 * What a message send emits: the pending message (MessageUpdate), a failure (SendMessageError)
 * and the stored final message (FinalMessage).
 */
interface SendMessageResult
