package unnamed

/** A send result the composer tracks as a failure: a send error, or a final message left undelivered. */
typealias SendFailure = SendMessageResult

fun SendFailure.conversationId(): String = when (this) {
    is SendMessageError -> conversationId
    is FinalMessage -> conversationId
    is MessageUpdate -> conversationId
    else -> ""
}

/** The failure's reason code, when the error carries one. */
fun SendFailure.errorCode(): String? = (this as? SendMessageError)?.failure?.type?.name

/** The error's message; an undelivered final message reports its status. */
fun SendFailure.errorMessage(): String = when (this) {
    is SendMessageError -> failure.message
    is FinalMessage -> status.name
    else -> ""
}
