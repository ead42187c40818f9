package unnamed

/**
 * A Pusher channel authorisation that failed: the exception the client gave (or an Error when it
 * gave none) and its message.
 */
data class AuthenticationFailure(
    val throwable: Throwable,
    val message: String,
)
