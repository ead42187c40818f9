package unnamed

/**
 * A source providing access to an integer count.
 */
interface CountSource {
    /** The int count value. */
    val count: Int
}
