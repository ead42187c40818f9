package unnamed

/**
 * A router delegate that asks for an unavailable reason (the settings drawer's availability).
 */
interface ReasonListener : BaseListener
