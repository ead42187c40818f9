/*
 * A Kotlin Random backed by the cryptography library's default random. The companion object is
 * itself the instance, so callers can write CryptoRandom.nextInt() or pass CryptoRandom wherever a
 * Random is expected. Every override forwards to one shared delegate.
 */
package unnamed

import dev.whyoleg.cryptography.random.defaultCryptographyRandom
import kotlin.random.Random

public abstract class CryptoRandom : Random() {
    public companion object : CryptoRandom() {
        /**
         * Created once, when the companion object initializes, and shared by all calls.
         */
        private val delegate = defaultCryptographyRandom()

        /**
         * Every method is overridden, not only nextBits. This sends each call to the delegate's
         * own implementation instead of Random's defaults derived from nextBits.
         */
        override fun nextBits(bitCount: Int): Int = delegate.nextBits(bitCount)

        override fun nextBoolean(): Boolean = delegate.nextBoolean()

        override fun nextBytes(array: ByteArray): ByteArray = delegate.nextBytes(array)

        override fun nextBytes(size: Int): ByteArray = delegate.nextBytes(size)

        override fun nextBytes(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray =
            delegate.nextBytes(array, fromIndex, toIndex)

        override fun nextDouble(): Double = delegate.nextDouble()

        override fun nextDouble(until: Double): Double = delegate.nextDouble(until)

        override fun nextDouble(from: Double, until: Double): Double =
            delegate.nextDouble(from, until)

        override fun nextFloat(): Float = delegate.nextFloat()

        override fun nextInt(): Int = delegate.nextInt()

        override fun nextInt(until: Int): Int = delegate.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = delegate.nextInt(from, until)

        override fun nextLong(): Long = delegate.nextLong()

        override fun nextLong(until: Long): Long = delegate.nextLong(until)

        override fun nextLong(from: Long, until: Long): Long = delegate.nextLong(from, until)
    }
}
