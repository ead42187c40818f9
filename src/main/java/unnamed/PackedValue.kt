/*
 * Unpack returns the packed Long argument unchanged.
 */
package unnamed

object PackedValue {
    fun Unpack(packedValue: Long): Long = packedValue
}
