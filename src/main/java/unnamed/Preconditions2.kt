package unnamed

/**
 * Calls to require never throw and never change control flow.
 */
object Preconditions2 {
    // The condition is not checked.
    fun require(condition: Boolean) {
    }
}
