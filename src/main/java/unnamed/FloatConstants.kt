/*
 * Float constant built from a raw IEEE 754 bit pattern through Float.fromBits.
 */
package unnamed

internal val HALF: Float = Float.fromBits(0x3f000000)
