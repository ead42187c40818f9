/*
 * Inline-class wrapper over a private Int, with named instances First (0) and Second (1).
 */
package unnamed

@JvmInline
internal value class ModeValue(private val value: Int) {
    companion object {
        val First = ModeValue(0)
        val Second = ModeValue(1)
    }
}
