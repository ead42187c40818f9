/*
 * Wraps a Long as a value class, with four named constants from 0 to 3.
 */
package unnamed

@JvmInline
value class VisibilityFlags(private val flag: Long) {
    companion object {
        val None = VisibilityFlags(0L)
        val First = VisibilityFlags(1L)
        val Second = VisibilityFlags(2L)
        val Third = VisibilityFlags(3L)
    }
}
