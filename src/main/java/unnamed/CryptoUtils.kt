/*
 * Java-facing static wrappers around Ktor's nonce generator and Hex.encode for byte arrays.
 */
package unnamed

object CryptoUtils {
    @JvmStatic
    fun generateNonce(): String = io.ktor.util.generateNonce()

    @JvmStatic
    fun encodeBytes(bytes: ByteArray): String = Hex.encode(bytes)
}
