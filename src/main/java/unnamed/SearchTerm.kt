package unnamed

/**
 * A String value to search for.
 */
@JvmInline
value class SearchTerm(val value: String)
