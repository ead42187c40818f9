/*
 * Adapts a java.util.Random supplied by a subclass to the Kotlin Random API by forwarding each
 * generator call to it.
 */
package unnamed

import kotlin.random.Random

abstract class RandomDelegate : Random() {
    abstract val impl: java.util.Random

    /**
     * Keeps bitCount bits of one full impl.nextInt() result, using takeUpperBits.
     */
    override fun nextBits(bitCount: Int): Int =
        takeUpperBits(impl.nextInt(), bitCount)

    override fun nextBoolean(): Boolean = impl.nextBoolean()
    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray  { impl.nextBytes(array); return array }
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
}
