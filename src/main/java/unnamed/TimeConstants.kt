/*
 * Shared TimeValue constants, where Infinite is encoded as the raw value -1.
 */
package unnamed

internal object TimeConstants {
    val Zero: TimeValue = TimeValue(0L)
    val Infinite: TimeValue = TimeValue(-1L)
}
