/*
 * Supplies a Coil decoder factory with a priority that defaults to 0.
 */
package unnamed

import coil3.decode.Decoder

interface ImageSourceProvider {

    val priority: Int get() = 0

    fun getDecoder(): Decoder.Factory
}
