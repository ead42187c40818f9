package unnamed

/**
 * Sealed marker subtype of Value; its implementations must be in the same module and package.
 */
sealed interface Payload: Value
