package unnamed

/** One state of a call observed for its detail screen: the call ([ContextProvider2]), or closed, back, retry. */
interface ComponentBase

/** The call is gone. */
data object CloseComponent : ComponentBase

data object BackComponent : ComponentBase

/** Loading the call failed with [error]. */
data class RetryComponent(val error: Throwable) : ComponentBase

/** The call, loaded. */
data class CallComponent(override val scope: Call3) : ContextProvider2
