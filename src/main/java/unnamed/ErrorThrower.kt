package unnamed

/**
 * Exception thrower wrapper.
 */
public fun fail(message: String): Nothing {
    // report must return Nothing, so fail never returns normally.
    return report(message)
}
