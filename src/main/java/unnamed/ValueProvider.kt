package unnamed

/**
 * Exposes a single string value to its readers.
 */
internal interface ValueProvider {
    val value: String
}
