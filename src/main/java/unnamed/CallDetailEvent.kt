package unnamed

/**
 * What the call detail screen is told about its call: the call itself ([CallInfo]), or that the screen closes, is
 * dismissed, goes back, or offers a retry.
 */
sealed interface CallDetailEvent

/** There is no signed-in user: the screen closes. */
data object CloseEvent : CallDetailEvent

/** The call is gone: the screen is dismissed. */
data object CallDismissEvent : CallDetailEvent

data object BackEvent2 : CallDetailEvent

/** The call could not be loaded: the screen offers a retry. */
data object RetryEvent : CallDetailEvent
